// Stand-in for Firebase Auth (not served by the registry): a sign-in that never reaches a network.
// Accounts (e-mail/password, Google, Facebook, anonymous) and the signed-in user live in memory
// for the process and are saved in the app's SharedPreferences once FirebaseApp gives a Context.
// Passwords are kept as salted SHA-256 digests. Results come as gms Tasks; failures are
// FirebaseAuthException with an error code and a message. The saved record stands for the
// server's copy of the accounts: FirebaseUser.reload() and an e-mail sign-in take the account's
// emailVerified from it, as the SDK takes it from the server once the verification mail's link
// has been opened.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseAuth {

    private static final String PREFS = "com.google.firebase.auth.standin";
    private static final String PREFS_KEY = "state";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD_LENGTH = 6;

    private static FirebaseAuth instance;

    /** Every account by uid. Guarded by this. */
    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private FirebaseUser currentUser;
    /** The record the accounts were read from (null before); another one means a new app process. */
    private SharedPreferences loadedFrom;

    private FirebaseAuth() {
    }

    /**
     * Here an instance comes even before a FirebaseApp exists, unlike the SDK's getInstance(),
     * which reads the default FirebaseApp and throws IllegalStateException when it has not been
     * initialized; until one is, load() and save() find no preferences, so accounts live only in
     * memory.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @androidx.annotation.Nullable
    public synchronized FirebaseUser getCurrentUser() {
        load();
        return currentUser;
    }

    /** The uid of the signed-in user, or null. */
    @androidx.annotation.Nullable
    public synchronized String getUid() {
        load();
        return currentUser == null ? null : currentUser.getUid();
    }

    /** Keeps the signed-in anonymous user, else creates and signs in a new anonymous account. */
    public synchronized Task<AuthResult> signInAnonymously() {
        load();
        if (currentUser != null && currentUser.isAnonymous()) {
            return success(currentUser, Collections.<String, Object>emptyMap());
        }
        FirebaseUser user = FirebaseUser.create(this);
        accounts.put(user.getUid(), user);
        signIn(user);
        return success(user, Collections.<String, Object>emptyMap());
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email,
            String password) {
        load();
        Exception invalid = checkEmailAndPassword(email, password);
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        if (findByEmail(email) != null) {
            return Tasks.forException(emailInUse());
        }
        FirebaseUser user = FirebaseUser.create(this);
        user.email = email.trim();
        user.setPassword(password);
        user.providers.put(AuthCredential.PASSWORD, AuthCredential.normalizeEmail(email));
        accounts.put(user.getUid(), user);
        signIn(user);
        return success(user, Collections.<String, Object>emptyMap());
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email,
            String password) {
        load();
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        FirebaseUser user = findByEmail(email);
        if (user == null) {
            return Tasks.forException(userNotFound());
        }
        if (!user.checkPassword(password)) {
            return Tasks.forException(wrongPassword());
        }
        reload(user);
        signIn(user);
        return success(user, Collections.<String, Object>emptyMap());
    }

    /**
     * Signs in the account the credential belongs to. A Google or Facebook identity seen for the
     * first time gets a new account, or joins the account of its (Google-verified) e-mail.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        load();
        if (AuthCredential.PASSWORD.equals(credential.providerId)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        FirebaseUser user = findByProvider(credential.providerId, credential.subject);
        if (user == null && credential.email != null) {
            user = findByEmail(credential.email);
            if (user != null) {
                if (!AuthCredential.GOOGLE.equals(credential.providerId)) {
                    return Tasks.forException(new FirebaseAuthException(
                            "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                            "An account already exists with this e-mail address. Sign in with"
                                    + " a provider linked to it."));
                }
                user.providers.put(credential.providerId, credential.subject);
                user.emailVerified = true;
            }
        }
        if (user == null) {
            user = FirebaseUser.create(this);
            user.email = credential.email;
            user.emailVerified = true;
            user.providers.put(credential.providerId, credential.subject);
            accounts.put(user.getUid(), user);
        }
        signIn(user);
        return success(user, credential.profile);
    }

    /** The provider ids of the account that uses this e-mail; empty if none does. */
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        load();
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        FirebaseUser user = findByEmail(email);
        ArrayList<String> methods = new ArrayList<>();
        if (user != null) {
            methods.addAll(user.providers.keySet());
        }
        return Tasks.forResult(new SignInMethodQueryResult(Collections.unmodifiableList(methods)));
    }

    /** Succeeds for an account with a password; no mail leaves this device. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        load();
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        FirebaseUser user = findByEmail(email);
        if (user == null || !user.hasPassword()) {
            return Tasks.forException(userNotFound());
        }
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        load();
        signIn(null);
    }

    // ---- Operations of FirebaseUser ----

    synchronized Task<Void> sendEmailVerification(FirebaseUser user) {
        load();
        if (accounts.get(user.getUid()) != user) {
            return Tasks.forException(userNotFound());
        }
        if (user.email == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_MISSING_EMAIL",
                    "This account has no e-mail address to verify."));
        }
        // Succeeds without any mail being sent, unlike the SDK, whose server mails a verification
        // link; emailVerified changes only when reload() or an e-mail sign-in reads it from the
        // saved record.
        return Tasks.forResult(null);
    }

    /** Takes the account's emailVerified from the saved record (the server's copy). */
    synchronized Task<Void> reload(FirebaseUser user) {
        load();
        if (accounts.get(user.getUid()) != user) {
            return Tasks.forException(userNotFound());
        }
        String saved = loadedFrom == null ? null : loadedFrom.getString(PREFS_KEY, null);
        try {
            JSONArray list = saved == null ? new JSONArray() : new JSONObject(saved).getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                if (user.getUid().equals(list.getJSONObject(i).getString("uid"))) {
                    user.emailVerified = list.getJSONObject(i).optBoolean("emailVerified");
                }
            }
        } catch (JSONException unreadable) {
            // A damaged record leaves the account as it is.
        }
        save();
        return Tasks.forResult(null);
    }

    synchronized Task<Void> verifyBeforeUpdateEmail(FirebaseUser user, String newEmail) {
        load();
        if (accounts.get(user.getUid()) != user) {
            return Tasks.forException(userNotFound());
        }
        if (newEmail == null || !EMAIL.matcher(newEmail.trim()).matches()) {
            return Tasks.forException(invalidEmail());
        }
        FirebaseUser owner = findByEmail(newEmail);
        if (owner != null && owner != user) {
            return Tasks.forException(emailInUse());
        }
        // Neither sends a mail nor changes user.email, unlike the SDK, which mails a link to
        // newEmail and changes the account's address once that link is opened.
        return Tasks.forResult(null);
    }

    synchronized Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        load();
        if (accounts.get(user.getUid()) != user) {
            return Tasks.forException(userNotFound());
        }
        FirebaseUser owner;
        if (AuthCredential.PASSWORD.equals(credential.providerId)) {
            owner = findByEmail(credential.email);
            if (owner == null) {
                return Tasks.forException(userNotFound());
            }
            if (owner == user && !owner.checkPassword(credential.password)) {
                return Tasks.forException(wrongPassword());
            }
        } else {
            owner = findByProvider(credential.providerId, credential.subject);
        }
        if (owner != user) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                    "The credential does not belong to the signed-in user."));
        }
        return Tasks.forResult(null);
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        load();
        if (accounts.get(user.getUid()) != user) {
            return Tasks.forException(userNotFound());
        }
        if (user.providers.containsKey(credential.providerId)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                    "This account is already linked to " + credential.providerId + "."));
        }
        if (AuthCredential.PASSWORD.equals(credential.providerId)) {
            Exception invalid = checkEmailAndPassword(credential.email, credential.password);
            if (invalid != null) {
                return Tasks.forException(invalid);
            }
            FirebaseUser owner = findByEmail(credential.email);
            if (owner != null && owner != user) {
                return Tasks.forException(emailInUse());
            }
            if (user.email != null && owner != user) {
                return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                        "The credential's e-mail address is not the account's e-mail address."));
            }
            user.email = credential.email.trim();
            user.setPassword(credential.password);
        } else {
            if (findByProvider(credential.providerId, credential.subject) != null) {
                return Tasks.forException(new FirebaseAuthException(
                        "ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account."));
            }
            if (credential.email != null) {
                FirebaseUser owner = findByEmail(credential.email);
                if (owner != null && owner != user) {
                    return Tasks.forException(emailInUse());
                }
            }
            if (user.email == null) {
                user.email = credential.email;
            }
            user.emailVerified = true;
        }
        user.providers.put(credential.providerId, credential.subject);
        save();
        return success(user, credential.profile);
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        load();
        if (accounts.get(user.getUid()) != user) {
            return Tasks.forException(userNotFound());
        }
        // No recent-sign-in check: the SDK's delete() can fail with
        // FirebaseAuthRecentLoginRequiredException when the last sign-in is too old, while here
        // any account still held is removed at once.
        accounts.remove(user.getUid());
        if (currentUser == user) {
            currentUser = null;
        }
        save();
        return Tasks.forResult(null);
    }

    // ---- Helpers ----

    /** Makes user the signed-in user; an anonymous account left behind can't be reached again. */
    private void signIn(FirebaseUser user) {
        FirebaseUser previous = currentUser;
        if (previous != null && previous != user && previous.isAnonymous()) {
            accounts.remove(previous.getUid());
        }
        currentUser = user;
        save();
    }

    private Task<AuthResult> success(FirebaseUser user, Map<String, Object> profile) {
        // The task is already complete when it is returned, unlike the SDK's, which completes
        // after the server answers; every check and save runs on the calling thread before the
        // call returns.
        return Tasks.forResult(new AuthResult(user, new AdditionalUserInfo(profile)));
    }

    private FirebaseUser findByEmail(String email) {
        String wanted = AuthCredential.normalizeEmail(email);
        if (wanted == null) {
            return null;
        }
        for (FirebaseUser user : accounts.values()) {
            if (wanted.equals(AuthCredential.normalizeEmail(user.email))) {
                return user;
            }
        }
        return null;
    }

    private FirebaseUser findByProvider(String providerId, String subject) {
        for (FirebaseUser user : accounts.values()) {
            if (subject.equals(user.providers.get(providerId))) {
                return user;
            }
        }
        return null;
    }

    private static Exception checkEmailAndPassword(String email, String password) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return invalidEmail();
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The password must be at least " + MIN_PASSWORD_LENGTH + " characters long.");
        }
        return null;
    }

    private static FirebaseAuthException invalidEmail() {
        return new FirebaseAuthException("ERROR_INVALID_EMAIL",
                "The email address is badly formatted.");
    }

    private static FirebaseAuthException emailInUse() {
        return new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already in use by another account.");
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been"
                        + " deleted.");
    }

    private static FirebaseAuthException wrongPassword() {
        return new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                "The password is invalid or the user does not have a password.");
    }

    // ---- Persistence ----

    private static SharedPreferences preferences() {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (RuntimeException | LinkageError notInitialized) {
            return null;
        }
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the saved accounts once a Context is at hand; accounts made before that are kept. */
    private void load() {
        SharedPreferences preferences = preferences();
        if (preferences == null || preferences == loadedFrom) {
            return;
        }
        if (loadedFrom != null) {
            // The app was started again (a new FirebaseApp): its own record holds its accounts.
            accounts.clear();
            currentUser = null;
        }
        loadedFrom = preferences;
        String saved = preferences.getString(PREFS_KEY, null);
        if (saved == null) {
            save();
            return;
        }
        try {
            JSONObject state = new JSONObject(saved);
            Map<String, FirebaseUser> restored = new LinkedHashMap<>();
            JSONArray list = state.getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                FirebaseUser user = FirebaseUser.fromJson(this, list.getJSONObject(i));
                restored.put(user.getUid(), user);
            }
            for (FirebaseUser user : accounts.values()) {
                restored.put(user.getUid(), user);
            }
            accounts.clear();
            accounts.putAll(restored);
            if (currentUser == null && !state.isNull("currentUid")) {
                currentUser = accounts.get(state.getString("currentUid"));
            }
        } catch (JSONException unreadable) {
            // A damaged record is replaced by the accounts in memory.
        }
        save();
    }

    private void save() {
        SharedPreferences preferences = loadedFrom == null ? null : preferences();
        if (preferences == null) {
            return;
        }
        try {
            JSONArray list = new JSONArray();
            for (FirebaseUser user : accounts.values()) {
                list.put(user.toJson());
            }
            JSONObject state = new JSONObject();
            state.put("accounts", list);
            state.put("currentUid", currentUser == null ? JSONObject.NULL : currentUser.getUid());
            preferences.edit().putString(PREFS_KEY, state.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
