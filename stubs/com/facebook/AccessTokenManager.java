// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): holds the current access token, in
// memory only.
package com.facebook;

public final class AccessTokenManager {
    public static final Companion f = new Companion();

    /** The current token, or null. */
    public volatile AccessToken c;

    private AccessTokenManager() {
    }

    /** Replaces the current token; the flag asks for it to be kept, which here means in memory. */
    public void c(AccessToken token, boolean save) {
        c = token;
    }

    public static final class Companion {
        private AccessTokenManager instance;

        private Companion() {
        }

        public synchronized AccessTokenManager o() {
            if (instance == null) {
                instance = new AccessTokenManager();
            }
            return instance;
        }
    }
}
