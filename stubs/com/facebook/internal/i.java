// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the CallbackManager that
// CallbackManager.Factory creates; it holds the login callback.
package com.facebook.internal;

import android.content.Intent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public final class i implements CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    public i() {
    }

    /** No login screen is ever started here, so no activity result belongs to the SDK. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Registers the callback of the next login; a later registration replaces it. */
    public synchronized void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    /** Tells the login callback that the login succeeded. */
    public void completeLogin(LoginResult result) {
        FacebookCallback<LoginResult> callback;
        synchronized (this) {
            callback = loginCallback;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** Tells the login callback that the login was cancelled. */
    public void cancelLogin() {
        FacebookCallback<LoginResult> callback;
        synchronized (this) {
            callback = loginCallback;
        }
        if (callback != null) {
            callback.onCancel();
        }
    }
}
