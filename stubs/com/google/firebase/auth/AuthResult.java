// Stand-in for Firebase Auth (not served by the registry): the result of a sign-in or link.
package com.google.firebase.auth;

public final class AuthResult {

    private final FirebaseUser user;
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(FirebaseUser user, AdditionalUserInfo additionalUserInfo) {
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
    }

    @androidx.annotation.Nullable
    public FirebaseUser getUser() {
        return user;
    }

    @androidx.annotation.Nullable
    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
