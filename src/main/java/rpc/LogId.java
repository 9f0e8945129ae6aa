package rpc;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

/** The id a transport is logged and registered under: its type name and a number unique in the process. */
public final class LogId {
    private static final AtomicLong NEXT = new AtomicLong();

    public final long id;
    @NonNull
    public final String typeName;

    private LogId(@NonNull String typeName, long id) {
        this.typeName = typeName;
        this.id = id;
    }

    @NonNull
    public static LogId allocate(@NonNull String typeName) {
        return new LogId(typeName, NEXT.incrementAndGet());
    }

    @NonNull
    @Override
    public String toString() {
        return typeName + "<" + id + ">";
    }
}
