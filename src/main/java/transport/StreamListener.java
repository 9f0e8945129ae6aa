package transport;

import rpc.CallStatus;
import rpc.Headers;

/** Hears that a call's stream closed, with its status, how far it got and its trailing headers. */
public interface StreamListener {
    void closed(CallStatus status, CloseProgress progress, Headers trailers);
}
