package transport;

/**
 * The status a {@link TransportListener} is told of; the listener reads nothing from it.
 */
public final class j5 {
}
