// Stand-in for Firebase Auth (not served by the registry): the sign-in methods of an e-mail.
package com.google.firebase.auth;

import java.util.List;

public final class SignInMethodQueryResult {

    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    /** The provider ids ("password", "google.com", "facebook.com") of the e-mail's account. */
    @androidx.annotation.Nullable
    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
