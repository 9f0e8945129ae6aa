package rpc;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

/** The live transports by log id ({@link LogId#id}); a transport is removed when it terminates. */
public final class InstrumentRegistry {
    @NonNull
    public final ConcurrentHashMap<Long, InstrumentedRef> entries = new ConcurrentHashMap<>();

    public void add(@NonNull InstrumentedRef ref) {
        entries.put(ref.logId.id, ref);
    }
}
