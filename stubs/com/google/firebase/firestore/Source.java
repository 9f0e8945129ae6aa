// Stand-in for Firebase Firestore (not served by the registry): where a read comes from. The local
// store has one source, so DEFAULT reads it like get().
package com.google.firebase.firestore;

public enum Source {
    DEFAULT
}
