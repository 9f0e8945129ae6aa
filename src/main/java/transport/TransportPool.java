/*
 * Closeable transport source offering its scheduler, new transports per address and ConnectionKey,
 * and a collection of transports.
 */
package transport;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

public interface TransportPool extends Closeable {
    ScheduledExecutorService getScheduler();

    e0_2 newTransport(SocketAddress address, ConnectionKey key, rpc.TransportLogger extra);

    Collection getTransports();
}
