// Stand-in for Firebase Firestore (not served by the registry): a collection of the on-device
// store; as a Query it lists the documents directly inside it.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collectionPath + "/" + documentPath);
    }
}
