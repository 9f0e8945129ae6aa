// Stand-in for Firebase Realtime Database (not served by the registry): the App Check token source.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Provider;

public final class AndroidAppCheckTokenProvider implements TokenProvider {

    private Provider<?> appCheckProvider;

    /** Keeps the App Check component once its deferred provider becomes available. */
    public static void b(AndroidAppCheckTokenProvider tokenProvider, Provider<?> provider) {
        synchronized (tokenProvider) {
            tokenProvider.appCheckProvider = provider;
        }
    }

    /** Passes a new App Check token on to listener (null when the result is an error). */
    public static void f(TokenProvider.TokenChangeListener listener, AppCheckTokenResult result) {
        listener.onTokenChange(result.getError() == null ? result.getToken() : null);
    }
}
