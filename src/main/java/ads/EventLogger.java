package ads;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends the controller's heartbeat ({@link #heartbeatTask} is the next one, once scheduled) and
 * keeps the state of the controller's events database: its schemas, the results of their
 * queries, and whether those results are ready.
 */
public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    @Nullable
    public Runnable heartbeatTask;

    /** The schemas of the events database (an {@link EventSchemas}), once the controller sent them. */
    @Nullable
    public Object schemas;

    /** The results of the schemas' queries (a {@link ResultCollector}), once collected. */
    @Nullable
    public Object results;

    /** Whether {@link #results} are up to date with the database. */
    public volatile boolean ready;

    /** Whether an event is waiting to be stored. */
    public volatile boolean pending;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

    @NonNull
    public static EventLogger getInstance() {
        return INSTANCE;
    }

    /** Runs [task] on the logger's thread after [delayMs]; a negative delay runs it next. */
    public void schedule(@NonNull Runnable task, long delayMs) {
        if (delayMs < 0) {
            worker.execute(task);
        } else {
            worker.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /** The row of [event] for the table of [schema]: the value of each of its columns, as text. */
    @NonNull
    public static ContentValues toContentValues(@NonNull EventParams event, @NonNull EventSchema schema) {
        ContentValues values = new ContentValues();
        for (String column : schema.columns) {
            values.put(column, event.getString(column));
        }
        return values;
    }
}
