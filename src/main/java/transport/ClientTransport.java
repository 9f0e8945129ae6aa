package transport;

import androidx.annotation.NonNull;

import rpc.LogId;
import rpc.TransportAttributes;

/** A transport to a server: the id it is logged under and its attributes. */
public interface ClientTransport {
    @NonNull
    LogId getLogId();

    @NonNull
    TransportAttributes getAttributes();
}
