/*
 * Process-wide shared state: a one-thread scheduler, a BackgroundTask, two latches that a single
 * countDown opens, and the sdkToken and loggingEnabled values that buildPayload uses as its idfa
 * fallback and opt-out flag.
 */
package analytics2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import ads.BackgroundTask;

public abstract class AppState {
    public static boolean loggingEnabled;
    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public static final CountDownLatch readyLatch = new CountDownLatch(1);
    public static String sdkToken;
    public static final BackgroundTask sender = new BackgroundTask(2);
    public static final CountDownLatch startedLatch = new CountDownLatch(1);
}
