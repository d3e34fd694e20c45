// Stand-in for Cloud Firestore's document reference: get() reads the data file anew each time.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubData;
import java.util.Map;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot((Map<String, Object>) StubData.section("firestore").get(path)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
