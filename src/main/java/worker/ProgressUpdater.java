/*
 * Implements WorkManager's progress hook. Each report goes to the task executor, and the call
 * returns at once with a future that is not yet complete. The queued runnable gets this updater,
 * the work id, the progress data and the future, and it writes the database and completes the
 * future.
 */
package worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

import ads.MultiTaskRunnable;

/**
 * Stores the progress a running worker reports (setProgressAsync) in WorkManager's database, on
 * the task thread (MultiTaskRunnable 3); the future completes once it is stored.
 */
public final class ProgressUpdater implements androidx.work.ProgressUpdater {
    public static final String TAG = androidx.work.t_2.f("WorkProgressUpdater");

    @NonNull
    public final WorkDatabase workDatabase;
    @NonNull
    public final TaskExecutor taskExecutor;

    public ProgressUpdater(@NonNull WorkDatabase workDatabase, @NonNull TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    @NonNull
    @Override
    public ListenableFuture<Void> updateProgress(@NonNull Context context, @NonNull UUID id, @NonNull Data data) {
        SettableFuture<Void> future = SettableFuture.create();
        // The future is returned before the queued task has run, so a caller has to wait on the
        // future, not on this call, to know the progress is stored.
        taskExecutor.executeOnTaskThread(new MultiTaskRunnable(this, id, data, future, 3));
        return future;
    }
}
