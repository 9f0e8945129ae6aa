package transport;

import rpc.CallStatus;
import rpc.Headers;

/** Handles the close of a call (run on the call's executor). */
public interface CloseHandler {
    void onClose(CallStatus status, CloseProgress progress, Headers trailers);
}
