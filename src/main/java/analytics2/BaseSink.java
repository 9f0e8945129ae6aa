package analytics2;

/**
 * The content of a placement that the ad-unit parser chose: it is shown by {@link #send}, which
 * reports its opening, events and closing to the tracer; {@link #isOpen} tells whether it can
 * still be shown, {@link #close} releases it.
 */
public abstract class BaseSink {
    public abstract void send(Tracer tracer);

    public abstract boolean isOpen();

    public abstract void close();
}
