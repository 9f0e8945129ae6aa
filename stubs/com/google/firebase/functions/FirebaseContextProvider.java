// Stand-in for Firebase Functions (not served by the registry): builds the context of a function
// call from the results of the auth-token and App Check token tasks.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseContextProvider {

    /**
     * The call context once both token tasks are done: "authToken" and "appCheckToken", each
     * null when its task failed or gave no token (not signed in, no App Check).
     */
    public static Task<Map<String, String>> c(Task<?> authTokenTask,
            FirebaseContextProvider provider, Task<?> appCheckTokenTask, Void ignored) {
        Map<String, String> context = new HashMap<>();
        context.put("authToken", provider.authToken(authTokenTask));
        context.put("appCheckToken", provider.appCheckToken(appCheckTokenTask));
        return Tasks.forResult(Collections.unmodifiableMap(context));
    }

    private String authToken(Task<?> task) {
        if (task.isSuccessful() && task.getResult() instanceof GetTokenResult) {
            return ((GetTokenResult) task.getResult()).getToken();
        }
        return null;
    }

    private String appCheckToken(Task<?> task) {
        if (task.isSuccessful() && task.getResult() instanceof AppCheckTokenResult) {
            AppCheckTokenResult result = (AppCheckTokenResult) task.getResult();
            return result.getError() == null ? result.getToken() : null;
        }
        return null;
    }
}
