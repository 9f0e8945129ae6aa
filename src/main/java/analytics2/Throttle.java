package analytics2;

/**
 * Spaces runs of a job at least {@link #interval} ms apart on the elapsed-realtime clock;
 * {@link #lastRun} is when it last ran.
 */
public final class Throttle {
    public final long interval;
    public long lastRun;

    public Throttle(long interval) {
        this.interval = interval;
    }
}
