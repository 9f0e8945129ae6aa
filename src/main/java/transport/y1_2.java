package transport;

import java.util.concurrent.TimeUnit;

/**
 * The two keepalive tasks of a {@link KeepAliveManager}, by kind: 0 disconnects when the ping was
 * not answered in time, 1 sends the scheduled ping (or, when data arrived since it was scheduled,
 * puts it off by the keepalive time counted from that data).
 */
public final class y1_2 implements Runnable {
    /** The state after the ping timed out: no further ping is scheduled. */
    public static final int DISCONNECTED = 6;

    public final KeepAliveManager owner;
    public final int kind;

    public y1_2(KeepAliveManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KeepAliveManager manager = this.owner;
        if (this.kind == 0) {
            boolean disconnect = false;
            synchronized (manager) {
                if (manager.state != DISCONNECTED) {
                    manager.state = DISCONNECTED;
                    disconnect = true;
                }
            }
            if (disconnect) {
                manager.connection.onPingTimeout();
            }
            return;
        }
        boolean sendPing = false;
        synchronized (manager) {
            manager.pingFuture = null;
            if (manager.state == 2) {
                // The ping goes out now; without an answer within the timeout the transport is
                // disconnected.
                sendPing = true;
                manager.state = 4;
                manager.disconnectFuture = manager.scheduler.schedule(manager.disconnectTask,
                        manager.keepAliveTimeoutNanos, TimeUnit.NANOSECONDS);
            } else if (manager.state == 3) {
                // Data arrived after the ping was scheduled: wait the keepalive time from then.
                TimeUnit unit = TimeUnit.NANOSECONDS;
                manager.pingFuture = manager.scheduler.schedule(manager.pingTask,
                        manager.keepAliveTimeNanos - manager.stopwatch.a(unit), unit);
                manager.state = 2;
            }
        }
        if (sendPing) {
            manager.connection.ping();
        }
    }
}
