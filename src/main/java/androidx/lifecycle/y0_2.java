package androidx.lifecycle;

import androidx.annotation.NonNull;

import transport.ConnectionTransport;
import transport.TransportSet;

/** Tells a {@link TransportSet} on its executor that a transport carries streams or none any more. */
public final class y0_2 implements Runnable {
    @NonNull
    public final TransportSet set;
    @NonNull
    public final ConnectionTransport transport;
    public final boolean inUse;

    public y0_2(@NonNull TransportSet set, @NonNull ConnectionTransport transport, boolean inUse) {
        this.set = set;
        this.transport = transport;
        this.inUse = inUse;
    }

    @Override
    public void run() {
        set.updateInUse(transport, inUse);
    }
}
