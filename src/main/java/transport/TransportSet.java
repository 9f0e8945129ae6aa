package transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;

import rpc.CallStatus;
import rpc.InstrumentRegistry;
import rpc.TaskQueue;
import rpc.TransportLogger;

/**
 * The transports to one server address: the one that is ready ({@link #activeTransport}), those
 * carrying streams ({@link #inUse}), and its state. Its listeners' events run on {@link #executor}.
 */
public final class TransportSet {
    public static final int IDLE = 0;
    public static final int CONNECTING = 1;
    public static final int READY = 2;
    public static final int SHUTDOWN = 3;

    @NonNull
    public final TransportLogger logger;
    @NonNull
    public final TaskQueue executor;
    @NonNull
    public final InstrumentRegistry registry;
    /** Filters of the attributes of a ready transport; none is registered in this app. */
    @NonNull
    public final ArrayList<Object> listeners = new ArrayList<>();
    @NonNull
    public final HashSet<ConnectionTransport> inUse = new HashSet<>();
    @Nullable
    public ConnectionTransport activeTransport;
    public int state = IDLE;
    /** The status the last transport was shut down with. */
    @Nullable
    public CallStatus lastStatus;

    public TransportSet(@NonNull TransportLogger logger, @NonNull TaskQueue executor,
                        @NonNull InstrumentRegistry registry) {
        this.logger = logger;
        this.executor = executor;
        this.registry = registry;
    }

    /** The status as the log shows it: its code, and its description when it has one. */
    @NonNull
    public static String describeStatus(@NonNull CallStatus status) {
        StringBuilder text = new StringBuilder().append(status.code);
        if (status.description != null) {
            text.append('(').append(status.description).append(')');
        }
        if (status.cause != null) {
            text.append('[').append(status.cause).append(']');
        }
        return text.toString();
    }

    /** [transport] is ready: it carries the set's calls from now on. */
    public void onTransportReady(@NonNull ConnectionTransport transport) {
        if (state == SHUTDOWN) {
            return;
        }
        activeTransport = transport;
        state = READY;
    }

    /** [transport] was shut down with [status]: while it was the ready one, the set is idle again. */
    public void onTransportShutdown(@NonNull ConnectionTransport transport, @NonNull CallStatus status) {
        lastStatus = status;
        if (activeTransport == transport) {
            activeTransport = null;
            if (state != SHUTDOWN) {
                state = IDLE;
            }
        }
    }

    /** [transport] ended: it is forgotten. */
    public void onTransportTerminated(@NonNull ConnectionTransport transport) {
        inUse.remove(transport);
        if (activeTransport == transport) {
            activeTransport = null;
        }
    }

    /** [transport] carries streams ([used] true) or none any more. */
    public void updateInUse(@NonNull ConnectionTransport transport, boolean used) {
        if (used) {
            inUse.add(transport);
        } else {
            inUse.remove(transport);
        }
    }
}
