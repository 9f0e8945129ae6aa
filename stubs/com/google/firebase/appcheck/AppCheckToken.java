// Stand-in for Firebase App Check (not served by the registry): an App Check token.
package com.google.firebase.appcheck;

public final class AppCheckToken {

    private final String token;

    public AppCheckToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
