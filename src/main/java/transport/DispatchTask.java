package transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.PendingAction;
import rpc.CallStatus;

/**
 * A transport event run on its set's executor, chosen by kind: 18 tells the set that the
 * listener's transport was shut down with the status given.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    @NonNull
    public final Object target;
    @Nullable
    public final Object argument;

    public DispatchTask(int kind, @NonNull Object target, @Nullable Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 18) {
            PendingAction listener = (PendingAction) target;
            ((TransportSet) listener.state).onTransportShutdown((ConnectionTransport) listener.transport, (CallStatus) argument);
            return;
        }
        throw new IllegalStateException("Unknown transport event " + kind);
    }
}
