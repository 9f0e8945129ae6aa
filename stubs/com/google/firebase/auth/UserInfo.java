// Stand-in for Firebase Auth (not served by the registry): one identity of a user, as listed by
// FirebaseUser.getProviderData().
package com.google.firebase.auth;

public interface UserInfo {

    /** "firebase" for the account itself, else the sign-in provider ("password", "google.com", ...). */
    String getProviderId();
}
