package transport;

/**
 * What a connection transport is handed through {@link e0_2#c}; the transport code calls nothing
 * on it.
 */
public interface z1_2 {
}
