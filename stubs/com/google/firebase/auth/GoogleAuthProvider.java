// Stand-in for Firebase Auth (not served by the registry): makes Google credentials from the
// tokens of a Google sign-in.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    public static final String PROVIDER_ID = AuthCredential.GOOGLE;

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return AuthCredential.forGoogle(idToken, accessToken);
    }
}
