// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the result callback of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
