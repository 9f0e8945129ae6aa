// Stand-in for Firebase Firestore internals (not served by the registry): the continuation that
// ends a transaction's commit, passing on the commit task's failure or completing with no result.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Transaction {
    private Transaction() {
    }

    public static Task<Void> a(Transaction transaction, Task<?> commit) {
        if (!commit.isSuccessful()) {
            Exception error = commit.getException();
            return Tasks.forException(error != null ? error : new IllegalStateException("Transaction was canceled"));
        }
        return Tasks.forResult(null);
    }
}
