package transport;

/** A client transport over one connection, owned by a {@link TransportSet}. */
public interface ConnectionTransport extends ClientTransport {
}
