// Stand-in for Firebase Firestore (not served by the registry): receives snapshot events on the
// main thread.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
