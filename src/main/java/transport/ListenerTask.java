package transport;

import androidx.annotation.NonNull;

import ads.PendingAction;

/**
 * Tells a {@link TransportSet} about its transport, on the set's executor: kind 0 that it is ready,
 * any other kind that it terminated. The listener holds the set (state) and the transport.
 */
public final class ListenerTask implements Runnable {
    @NonNull
    public final PendingAction listener;
    public final int kind;

    public ListenerTask(@NonNull PendingAction listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        TransportSet set = (TransportSet) listener.state;
        ConnectionTransport transport = (ConnectionTransport) listener.transport;
        if (kind == 0) {
            set.onTransportReady(transport);
        } else {
            set.onTransportTerminated(transport);
        }
    }
}
