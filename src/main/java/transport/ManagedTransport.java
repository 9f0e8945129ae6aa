/*
 * Client transport with lifecycle calls added: start, graceful shutdown and immediate shutdownNow.
 */
package transport;

public interface ManagedTransport extends ClientTransport {
    void shutdown(me.v1_2 reason);

    Runnable shutdownNow(ClientTransportListener listener);

    void start(me.v1_2 reason);
}
