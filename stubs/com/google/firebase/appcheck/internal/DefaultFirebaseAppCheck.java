// Stand-in for Firebase App Check (not served by the registry): holds the cached App Check token.
// No attestation provider is reachable from this device, so a token only comes in through a and c.
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;

public final class DefaultFirebaseAppCheck {

    private AppCheckToken cachedToken;

    /** Keeps token as the cached token. */
    public static void a(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        synchronized (appCheck) {
            appCheck.cachedToken = token;
        }
    }

    /** Caches token and gives it as a result (an error result when there is no token). */
    public static Task<Object> c(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        a(appCheck, token);
        AppCheckTokenResult result = token != null
                ? new AppCheckTokenResult(token.getToken(), null)
                : new AppCheckTokenResult(null,
                        new IllegalStateException("No App Check token is available."));
        return Tasks.<Object>forResult(result);
    }

    /** Completes source, a wait for the cached token, with that token (null if none yet). */
    @SuppressWarnings("unchecked")
    public static void g(DefaultFirebaseAppCheck appCheck, TaskCompletionSource<?> source) {
        AppCheckToken token;
        synchronized (appCheck) {
            token = appCheck.cachedToken;
        }
        ((TaskCompletionSource<Object>) source).trySetResult(token);
    }
}
