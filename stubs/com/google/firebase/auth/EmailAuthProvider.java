// Stand-in for Firebase Auth (not served by the registry): makes e-mail/password credentials.
package com.google.firebase.auth;

public final class EmailAuthProvider {

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return AuthCredential.forEmail(email, password);
    }
}
