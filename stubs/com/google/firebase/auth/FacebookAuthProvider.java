// Stand-in for Firebase Auth (not served by the registry): makes Facebook credentials from a
// Facebook access token.
package com.google.firebase.auth;

public final class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return AuthCredential.forFacebook(accessToken);
    }
}
