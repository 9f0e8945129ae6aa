// Stand-in for Firebase Storage (not served by the registry): a bucket on this device (see
// LocalObjectStore). Paths are '/'-separated; leading, trailing and repeated slashes are dropped.
package com.google.firebase.storage;

public final class FirebaseStorage {

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
