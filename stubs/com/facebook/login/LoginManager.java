// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): starts a login. Sign-in needs
// Facebook's servers, which are never reached here, so every login ends as cancelled: the
// registered callback hears onCancel on the main thread.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.i;
import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Logs in from a fragment with read permissions; the attempt ends cancelled. */
    public void b(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        final i callbacks = callbacksOf(callbackManager);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.cancelLogin();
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
