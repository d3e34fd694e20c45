// Stand-in for Cloud Firestore's collection reference.
package com.google.firebase.firestore;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /**
     * A null id gives a path ending in "/null" here, where Firestore throws instead.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }
}
