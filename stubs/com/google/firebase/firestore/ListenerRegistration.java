// Stand-in for Firebase Firestore (not served by the registry): a snapshot listener that can be
// removed; no event reaches the listener after remove().
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
