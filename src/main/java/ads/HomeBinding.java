package ads;

/** The timing of an ad view request: how long (ms) it waits for an answer before it gives up. */
public final class HomeBinding {
    private final long timeout;

    public HomeBinding(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
