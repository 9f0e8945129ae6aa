package transport;

/**
 * Adds start and shutdown control. shutdownNow hands a Runnable back to the caller.
 */
public interface ManagedTransport extends z_2 {
    void shutdown(me.v1_2 reason);

    Runnable shutdownNow(z2_2 listener);

    void start(me.v1_2 reason);
}
