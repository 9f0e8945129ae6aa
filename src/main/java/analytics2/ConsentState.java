package analytics2;


import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.milestone.ui2.RoutineListener;

/**
 * The retry worker of a {@link SessionManager} whose connect failed: on its own thread it waits
 * the manager's retry delay (a new start wakes it early and resets the delay to one second),
 * connects again with the newest request, and waits for the result ({@link FlagObserver} sets
 * {@link #value}). It stops once a connect succeeds; each failure doubles the delay, up to an hour.
 */
public final class ConsentState implements Runnable {
    /** The instance id of the SDK's default (unnamed) instance. */
    public static volatile String defaultInstanceId = "";

    private static final long MAX_RETRY_DELAY = 3600000L;

    public final SessionManager manager;
    /** The result of the last connect: true when it succeeded. */
    public volatile boolean value;

    public ConsentState(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        SessionManager manager = this.manager;
        manager.setState(4);
        while (true) {
            RoutineListener request;
            manager.lock.lock();
            try {
                long delay = manager.retryDelay;
                manager.stateChanged.await(delay, TimeUnit.MILLISECONDS);
                if (manager.retryDelay == delay) {
                    manager.retryDelay = Math.min(delay * 2, MAX_RETRY_DELAY);
                }
                request = manager.pendingRequest != null ? manager.pendingRequest : manager.initRequest;
                manager.pendingRequest = null;
                manager.setState(3);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } finally {
                manager.lock.unlock();
            }

            CountDownLatch latch = new CountDownLatch(1);
            FlagObserver observer = new FlagObserver(this, latch);
            AdListener2.resultObservers.addObserver(observer);
            if (!SessionService.initialize(manager.service, request.context, request.key,
                    request.params, new ForwardingListener(manager))) {
                AdListener2.resultObservers.deleteObserver(observer);
                this.value = false;
            } else {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    AdListener2.resultObservers.deleteObserver(observer);
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (this.value) {
                return;
            }
            manager.setState(4);
        }
    }
}
