// Stand-in for Firebase Realtime Database (not served by the registry): the auth token source.
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

public final class AndroidAuthTokenProvider implements TokenProvider {

    private Provider<?> authProvider;

    /** Keeps the auth component once its deferred provider becomes available. */
    public static void d(AndroidAuthTokenProvider tokenProvider, Provider<?> provider) {
        synchronized (tokenProvider) {
            tokenProvider.authProvider = provider;
        }
    }

    /** Passes a new auth token on to listener. */
    public static void c(TokenProvider.TokenChangeListener listener, InternalTokenResult result) {
        listener.onTokenChange(result.getToken());
    }
}
