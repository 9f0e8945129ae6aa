// Stand-in for Firebase Auth (not served by the registry): a credential made by EmailAuthProvider,
// GoogleAuthProvider or FacebookAuthProvider. It is checked on this device only; no network (a
// Facebook token is looked up in the Facebook stand-in's Graph API).
package com.google.firebase.auth;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthCredential {

    static final String PASSWORD = "password";
    static final String GOOGLE = "google.com";
    static final String FACEBOOK = "facebook.com";

    /** The provider id: PASSWORD, GOOGLE or FACEBOOK. */
    final String providerId;
    /** Who the credential names at its provider: the normalized e-mail, or the provider's user id. */
    final String subject;
    /** The e-mail the credential carries, or null. */
    final String email;
    /** The password of an e-mail credential, else null. */
    final String password;
    /** What the provider tells about the user (never null). */
    final Map<String, Object> profile;

    private AuthCredential(String providerId, String subject, String email, String password,
            Map<String, Object> profile) {
        this.providerId = providerId;
        this.subject = subject;
        this.email = email;
        this.password = password;
        this.profile = Collections.unmodifiableMap(profile);
    }

    /** The provider id: "password", "google.com" or "facebook.com". */
    public String getProvider() {
        return providerId;
    }

    static AuthCredential forEmail(String email, String password) {
        return new AuthCredential(PASSWORD, normalizeEmail(email), email, password,
                new HashMap<String, Object>());
    }

    /**
     * A Google credential. An ID token is a JWT whose payload names the account ("sub") and its
     * e-mail; without a readable token the credential is keyed by a digest of the token given.
     */
    static AuthCredential forGoogle(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        Map<String, Object> claims = jwtClaims(idToken);
        Object sub = claims.get("sub");
        String subject = sub != null ? sub.toString()
                : "sha256:" + sha256Hex(idToken != null ? idToken : accessToken);
        Object email = claims.get("email");
        return new AuthCredential(GOOGLE, subject, email != null ? email.toString() : null, null,
                claims);
    }

    /**
     * A Facebook credential: the Facebook user the access token belongs to, as Facebook's Graph
     * API tells it (its profile "me", which names the account); a token that Graph doesn't answer
     * is keyed by a digest.
     */
    static AuthCredential forFacebook(String accessToken) {
        if (accessToken == null) {
            throw new IllegalArgumentException("Must specify an accessToken.");
        }
        AccessToken token = new AccessToken(accessToken, null, null, null, null, null, null, null, null, null);
        JSONObject me = new GraphRequest(token, "me", null, null).c().getJSONObject();
        Map<String, Object> profile = new HashMap<>();
        for (Iterator<String> keys = me != null ? me.keys() : Collections.<String>emptyIterator(); keys.hasNext(); ) {
            String key = keys.next();
            profile.put(key, me.opt(key));
        }
        Object id = profile.get("id");
        Object email = profile.get("email");
        return new AuthCredential(FACEBOOK, id != null ? id.toString() : "sha256:" + sha256Hex(accessToken),
                email != null ? email.toString() : null, null, profile);
    }

    static String normalizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a JWT's payload, or an empty map if the token is not a readable JWT. */
    private static Map<String, Object> jwtClaims(String token) {
        Map<String, Object> claims = new HashMap<>();
        if (token == null) {
            return claims;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return claims;
        }
        try {
            byte[] payload = Base64.getUrlDecoder().decode(parts[1].replace("=", ""));
            JSONObject json = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                claims.put(key, json.get(key));
            }
        } catch (IllegalArgumentException | JSONException e) {
            claims.clear();
        }
        return claims;
    }
}
