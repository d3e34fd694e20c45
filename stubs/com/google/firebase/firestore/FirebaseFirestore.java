// Stand-in for Cloud Firestore: a small document store over the "firestore" section of the data file.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }
}
