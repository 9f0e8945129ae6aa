// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): a login's access token; the current
// one is that of the last login.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    /** The time tokens built without a last-refresh time count from. */
    public static final Date n = new Date();

    /** Expiration time. */
    public final Date b;
    /** Granted permissions. */
    public final Set<String> c;
    /** Declined permissions. */
    public final Set<String> d;
    /** Expired permissions. */
    public final Set<String> f;
    /** The token string. */
    public final String g;
    /** How the token was obtained. */
    public final Enum<?> h;
    /** Application id. */
    public final String j_2;
    /** User id. */
    public final String k;
    /** Data access expiration time. */
    public final Date l;
    /** Graph domain, or null. */
    public final String m;

    private final Date lastRefreshTime;

    public AccessToken(String token, String applicationId, String userId,
                       Collection<String> permissions, Collection<String> declinedPermissions,
                       Collection<String> expiredPermissions, Enum<?> source, Date expirationTime,
                       Date lastRefreshTime, Date dataAccessExpirationTime) {
        this(token, applicationId, userId, permissions, declinedPermissions, expiredPermissions, source,
            expirationTime, lastRefreshTime, dataAccessExpirationTime, null);
    }

    public AccessToken(String token, String applicationId, String userId,
                       Collection<String> permissions, Collection<String> declinedPermissions,
                       Collection<String> expiredPermissions, Enum<?> source, Date expirationTime,
                       Date lastRefreshTime, Date dataAccessExpirationTime, String graphDomain) {
        this.g = token;
        this.j_2 = applicationId;
        this.k = userId;
        this.c = copyOf(permissions);
        this.d = copyOf(declinedPermissions);
        this.f = copyOf(expiredPermissions);
        this.h = source;
        this.b = expirationTime;
        this.lastRefreshTime = lastRefreshTime != null ? lastRefreshTime : n;
        this.l = dataAccessExpirationTime;
        this.m = graphDomain;
    }

    /** The current token: the last login's, or null. */
    public static AccessToken getCurrentAccessToken() {
        return AccessTokenManager.f.o().c;
    }

    public String getToken() {
        return g;
    }

    private static Set<String> copyOf(Collection<String> values) {
        return values == null ? Collections.<String>emptySet()
            : Collections.unmodifiableSet(new HashSet<>(values));
    }

    @Override
    public String toString() {
        return "{AccessToken token:ACCESS_TOKEN_REMOVED permissions:" + c + "}";
    }
}
