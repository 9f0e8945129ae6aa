package transport;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * A timer that runs {@link #c} on {@link #b} once the deadline {@link #e} (in nanoseconds of the
 * stopwatch {@link #d}) has passed, while {@link #f} is set. The wake-up is scheduled on {@link #a}
 * and held in {@link #g}; {@link IdleTimerTask} checks the deadline when it fires and schedules
 * itself again when the deadline was moved later.
 */
public final class b4_2 {
    public final ScheduledExecutorService a;
    public final Executor b;
    public final Runnable c;
    public final t9.i d;
    public long e;
    public boolean f;
    public ScheduledFuture g;

    public b4_2(ScheduledExecutorService scheduler, Executor executor, Runnable task, t9.i stopwatch) {
        this.a = scheduler;
        this.b = executor;
        this.c = task;
        this.d = stopwatch;
    }
}
