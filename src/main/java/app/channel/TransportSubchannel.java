package app.channel;

/**
 * A subchannel's transports: after an address change the old transport is kept as
 * {@link #closingTransport} until {@link #closeTask} shuts it down.
 */
public class TransportSubchannel {
    public ClosableTransport closingTransport;
    public Runnable closeTask;
}
