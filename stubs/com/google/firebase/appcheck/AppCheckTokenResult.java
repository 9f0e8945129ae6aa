// Stand-in for Firebase App Check (not served by the registry): a token, or the error that kept
// one from being had.
package com.google.firebase.appcheck;

public final class AppCheckTokenResult {

    private final String token;
    private final Exception error;

    public AppCheckTokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public Exception getError() {
        return error;
    }
}
