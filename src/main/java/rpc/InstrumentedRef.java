package rpc;

import androidx.annotation.NonNull;

/** A transport as the registry of live transports holds it: its log id and the transport. */
public final class InstrumentedRef {
    @NonNull
    public final LogId logId;
    @NonNull
    public final Object ref;

    public InstrumentedRef(@NonNull LogId logId, @NonNull Object ref) {
        this.logId = logId;
        this.ref = ref;
    }
}
