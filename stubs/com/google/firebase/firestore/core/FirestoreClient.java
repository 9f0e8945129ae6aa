// Stand-in for Firebase Firestore internals (not served by the registry): the callbacks of the
// client that the app's dispatchers call. The local store has no network client, so these only
// complete tasks, note the user and run the queued callbacks they are handed.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.auth.User;
import java.util.List;

public final class FirestoreClient {
    private User user;

    private FirestoreClient() {
    }

    /** A client operation failed: the waiting task fails with the same exception. */
    public static void f(TaskCompletionSource<?> source, Exception e) {
        source.trySetException(e);
    }

    /** Nothing is pending on this device, so the waiting task completes at once. */
    @SuppressWarnings("unchecked")
    public static void s(FirestoreClient client, TaskCompletionSource<?> source) {
        ((TaskCompletionSource<Object>) source).trySetResult(null);
    }

    /** The signed-in user changed. */
    public static void u(FirestoreClient client, User user) {
        client.user = user;
    }

    /** Runs the queued callbacks (Runnables) in order. */
    public static void q(List<?> callbacks, FirestoreClient client) {
        for (Object callback : callbacks) {
            if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        }
    }
}
