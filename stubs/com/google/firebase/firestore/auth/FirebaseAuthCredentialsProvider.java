// Stand-in for Firebase Firestore internals (not served by the registry): receives the Auth provider
// once it becomes available. The local store sends no credentials, it only keeps the provider.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public final class FirebaseAuthCredentialsProvider {
    private Provider<?> auth;

    private FirebaseAuthCredentialsProvider() {
    }

    /** Deferred handler: the Auth provider has arrived. */
    public static void b(FirebaseAuthCredentialsProvider credentialsProvider, Provider<?> provider) {
        if (credentialsProvider != null) {
            credentialsProvider.auth = provider;
        }
    }
}
