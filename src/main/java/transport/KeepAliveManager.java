/*
 * Keeps a ping schedule for a connection as a small state machine in state, numbered 1 to 5 and
 * starting at 1. Incoming data restarts the stopwatch and moves the state, and an idle transport
 * in state 1 schedules pingTask on the scheduler. Both methods are synchronized, so state, the
 * futures and the stopwatch change only under this object's lock.
 */
package transport;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class KeepAliveManager {
    public static final long KEEPALIVE_NANOS;
    public final h7.j connection;
    public ScheduledFuture disconnectFuture;
    public final LogExceptionRunnable disconnectTask;
    public final boolean keepAliveEnabled = false;
    public final long keepAliveTimeNanos;
    public final long keepAliveTimeoutNanos;
    public ScheduledFuture pingFuture;
    public final LogExceptionRunnable pingTask;
    public final ScheduledExecutorService scheduler;
    public final t9.i stopwatch;
    public int state;

    static {
        KEEPALIVE_NANOS = TimeUnit.SECONDS.toNanos(10L);
        TimeUnit.MILLISECONDS.toNanos(10L);
    }

    public KeepAliveManager(h7.j connection, ScheduledExecutorService scheduledExecutorService, long keepAliveTime, long keepAliveTimeout) {
        t9.i newStopwatch = new t9.i(0);
        this.state = 1;
        // disconnectTask and pingTask wrap y1_2 runnables of kinds 0 and 1 in
        // LogExceptionRunnable, so a failure in either is logged before it propagates.
        this.disconnectTask = new LogExceptionRunnable(new y1_2(this, 0));
        this.pingTask = new LogExceptionRunnable(new y1_2(this, 1));
        this.connection = connection;
        n5.c_2.m(scheduledExecutorService, "scheduler");
        this.scheduler = scheduledExecutorService;
        this.stopwatch = newStopwatch;
        this.keepAliveTimeNanos = keepAliveTime;
        this.keepAliveTimeoutNanos = keepAliveTimeout;
        this.stopwatch.a = false;
        t9.i started = this.stopwatch;
        started.b();
    }

    public final synchronized void onDataReceived() {
        t9.i watch = this.stopwatch;
        watch.a = false;
        watch.b();
        int i = this.state;
        if (i == 2) {
            this.state = 3;
        } else if (i == 4 || i == 5) {
            ScheduledFuture scheduledFuture = this.disconnectFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
            if (this.state == 5) {
                this.state = 1;
            } else {
                this.state = 2;
                n5.c_2.q(this.pingFuture == null, "There should be no outstanding pingFuture");
                this.pingFuture = this.scheduler.schedule(this.pingTask, this.keepAliveTimeNanos, TimeUnit.NANOSECONDS);
            }
        }
    }

    public final synchronized void onTransportIdle() {
        int i = this.state;
        if (i == 1) {
            this.state = 2;
            if (this.pingFuture == null) {
                ScheduledExecutorService scheduledExecutorService = this.scheduler;
                LogExceptionRunnable logExceptionRunnable = this.pingTask;
                long j = this.keepAliveTimeNanos;
                t9.i watch = this.stopwatch;
                TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                // The delay counts from the stopwatch reading: with keepAliveTimeNanos of 20 s and
                // a reading of 5 s the ping is due in 15 s, and a zero or negative delay runs it
                // at once.
                this.pingFuture = scheduledExecutorService.schedule(logExceptionRunnable, j - watch.a(timeUnit), timeUnit);
            }
        } else if (i == 5) {
            this.state = 4;
        }
    }
}
