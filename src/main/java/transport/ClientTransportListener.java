package transport;

import androidx.annotation.NonNull;

import rpc.CallStatus;
import rpc.TransportAttributes;

/**
 * Hears the life of one connection transport of a {@link TransportSet}: ready, in use or not,
 * shut down with a status, terminated; and may change the attributes of a ready transport.
 */
public interface ClientTransportListener {
    void onReady();

    /** The transport got its first stream ([inUse] true) or lost its last one (false). */
    void startTransport(boolean inUse);

    void shutdownWith(@NonNull CallStatus status);

    void transportTerminated2();

    @NonNull
    TransportAttributes checkPendingStreams(@NonNull TransportAttributes attributes);
}
