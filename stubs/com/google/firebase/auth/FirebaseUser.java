// Stand-in for Firebase Auth (not served by the registry): an account of the on-device sign-in
// stand-in (see FirebaseAuth). Its uid is generated once and kept with the account. reload()
// reads the account's emailVerified from the stand-in's saved record (the server's copy), where the
// opened verification link marks it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseUser implements UserInfo {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final FirebaseAuth auth;
    private final String uid;
    // The fields below are guarded by auth's lock.
    String email;
    boolean emailVerified;
    private String passwordSalt;
    private String passwordHash;
    /** Linked providers in link order: provider id -> the subject the provider knows. */
    final Map<String, String> providers = new LinkedHashMap<>();

    private FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    /** A new account with a fresh 28-character uid and no providers (anonymous). */
    static FirebaseUser create(FirebaseAuth auth) {
        StringBuilder uid = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return new FirebaseUser(auth, uid.toString());
    }

    public String getUid() {
        return uid;
    }

    /** Null for an account without an e-mail address (a guest), as in the SDK. */
    @androidx.annotation.Nullable
    public String getEmail() {
        synchronized (auth) {
            return email;
        }
    }

    /** True while no provider is linked. */
    public boolean isAnonymous() {
        synchronized (auth) {
            return providers.isEmpty();
        }
    }

    public boolean isEmailVerified() {
        synchronized (auth) {
            return emailVerified;
        }
    }

    /** The account itself. */
    @Override
    public String getProviderId() {
        return "firebase";
    }

    /** The account ("firebase") first, then one entry per linked provider in link order. */
    public List<? extends UserInfo> getProviderData() {
        synchronized (auth) {
            List<UserInfo> data = new ArrayList<>();
            data.add(this);
            for (final String providerId : providers.keySet()) {
                data.add(new UserInfo() {
                    @Override
                    public String getProviderId() {
                        return providerId;
                    }
                });
            }
            return Collections.unmodifiableList(data);
        }
    }

    /** Succeeds for an account with an e-mail; no mail leaves this device. */
    public Task<Void> sendEmailVerification() {
        return auth.sendEmailVerification(this);
    }

    /** Checks the new address; the change itself would wait for a link that can't be sent. */
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        return auth.verifyBeforeUpdateEmail(this, newEmail);
    }

    /** Takes emailVerified from the saved record, as the SDK takes it from the server. */
    public Task<Void> reload() {
        return auth.reload(this);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    public Task<Void> delete() {
        return auth.delete(this);
    }

    void setPassword(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        StringBuilder hex = new StringBuilder();
        for (byte b : salt) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        passwordSalt = hex.toString();
        passwordHash = AuthCredential.sha256Hex(passwordSalt + password);
    }

    boolean hasPassword() {
        return passwordHash != null;
    }

    boolean checkPassword(String password) {
        return passwordHash != null && password != null
                && passwordHash.equals(AuthCredential.sha256Hex(passwordSalt + password));
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("email", email == null ? JSONObject.NULL : email);
        json.put("emailVerified", emailVerified);
        json.put("passwordSalt", passwordSalt == null ? JSONObject.NULL : passwordSalt);
        json.put("passwordHash", passwordHash == null ? JSONObject.NULL : passwordHash);
        json.put("providers", new JSONObject(providers));
        return json;
    }

    static FirebaseUser fromJson(FirebaseAuth auth, JSONObject json) throws JSONException {
        FirebaseUser user = new FirebaseUser(auth, json.getString("uid"));
        user.email = json.isNull("email") ? null : json.getString("email");
        user.emailVerified = json.optBoolean("emailVerified");
        user.passwordSalt = json.isNull("passwordSalt") ? null : json.getString("passwordSalt");
        user.passwordHash = json.isNull("passwordHash") ? null : json.getString("passwordHash");
        JSONObject providers = json.getJSONObject("providers");
        for (Iterator<String> ids = providers.keys(); ids.hasNext(); ) {
            String id = ids.next();
            user.providers.put(id, providers.getString(id));
        }
        return user;
    }
}
