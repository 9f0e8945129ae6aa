// Stand-in for Firebase Auth (not served by the registry): what a sign-in learned from the
// credential's provider.
package com.google.firebase.auth;

import java.util.Map;

public final class AdditionalUserInfo {

    private final Map<String, Object> profile;

    AdditionalUserInfo(Map<String, Object> profile) {
        this.profile = profile;
    }

    /** The provider's profile of the user (the claims of a Google ID token); empty if unknown. */
    @androidx.annotation.Nullable
    public Map<String, Object> getProfile() {
        return profile;
    }
}
