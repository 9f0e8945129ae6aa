// Stand-in for Firebase Firestore (not served by the registry): the entry point to a document store
// kept on this device (files dir of the app once FirebaseApp is initialized, else memory); no network.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        LocalStore.get().attachToApp();
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }
}
