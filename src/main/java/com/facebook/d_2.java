package com.facebook;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A step of a refresh of the access token {@link #b}, run once the refresh's request batch
 * ({@link d0_2#f}) completed: {@link #a} holds the values the token request returned,
 * {@link #c} whether the permissions request succeeded and {@link #d}, {@link #e}, {@link #f} the
 * granted, declined and expired permissions it returned. {@link #g} is the refresh, whose
 * in-progress flag the step clears.
 */
public final class d_2 {
    public final RefreshResult a;
    public final AccessToken b;
    public final AtomicBoolean c;
    public final Set<String> d;
    public final Set<String> e;
    public final Set<String> f;
    public final Refresh g;

    public d_2(RefreshResult a, AccessToken b, AtomicBoolean c, Set<String> d, Set<String> e,
               Set<String> f, Refresh g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /** The values the token request returned; a value that did not come back stays 0 or null. */
    public static final class RefreshResult {
        /** The new expiration time, in seconds since the epoch. */
        public int a;
        /** The new lifetime, in seconds from now. */
        public int b;
        /** The new token string. */
        public String c;
        /** The graph domain. */
        public String d;
        /** The new data access expiration time, in seconds since the epoch. */
        public Long e;
    }

    /** A refresh of the access token: {@link #d} is set while it runs. */
    public static final class Refresh {
        public final AtomicBoolean d = new AtomicBoolean(false);
    }
}
