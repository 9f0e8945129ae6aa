// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): starts a login. The login completes
// with the Facebook account logged in on the phone (its access token becomes the current one), and
// ends as cancelled when there is none; the registered callback hears it on the main thread.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.i;
import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    /** The Facebook account logged in on the phone (its Facebook app), or null; only a test puts one there. */
    public static volatile Account phoneAccount;

    /** A Facebook user: the id, name and e-mail of its Graph profile. */
    public static final class Account {
        public final String id;
        public final String name;
        public final String email;

        public Account(String id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }

        /** The access token that Facebook grants this app for the account. */
        public String token() {
            return "EAA-token-of-" + id;
        }
    }

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Logs in from a fragment with read permissions: the phone's account, else cancelled. */
    public void b(Fragment fragment, CallbackManager callbackManager, final Collection<String> permissions) {
        final i callbacks = callbacksOf(callbackManager);
        final Account account = phoneAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    callbacks.cancelLogin();
                    return;
                }
                AccessToken token = new AccessToken(account.token(), null, account.id, permissions, null, null,
                    null, new java.util.Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000), null, null);
                AccessTokenManager.f.o().c(token, true);
                callbacks.completeLogin(new LoginResult(token));
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacksOf(callbackManager).registerLoginCallback(callback);
    }

    private static i callbacksOf(CallbackManager callbackManager) {
        if (!(callbackManager instanceof i)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        return (i) callbackManager;
    }
}
