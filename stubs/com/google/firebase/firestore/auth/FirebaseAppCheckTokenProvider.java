// Stand-in for Firebase Firestore internals (not served by the registry): receives the App Check
// provider once it becomes available. The local store sends no tokens, it only keeps the provider.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public final class FirebaseAppCheckTokenProvider {
    private Provider<?> appCheck;

    private FirebaseAppCheckTokenProvider() {
    }

    /** Deferred handler: the App Check provider has arrived. */
    public static void a(FirebaseAppCheckTokenProvider tokenProvider, Provider<?> provider) {
        if (tokenProvider != null) {
            tokenProvider.appCheck = provider;
        }
    }
}
