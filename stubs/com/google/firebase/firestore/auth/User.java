// Stand-in for Firebase Firestore internals (not served by the registry): the signed-in user that a
// FirestoreClient is told about. The local store has no per-user access rules, so it only names it.
package com.google.firebase.firestore.auth;

public final class User {
    private User() {
    }
}
