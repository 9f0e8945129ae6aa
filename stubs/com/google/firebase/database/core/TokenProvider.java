// Stand-in for Firebase Realtime Database (not served by the registry): a source of the tokens
// (auth, App Check) that go with database requests.
package com.google.firebase.database.core;

public interface TokenProvider {

    /** Told each new token (null when the token was cleared). */
    interface TokenChangeListener {

        void onTokenChange(String token);
    }
}
