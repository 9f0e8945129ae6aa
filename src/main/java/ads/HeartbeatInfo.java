package ads;

/**
 * One heartbeat sent to the controller: how long it may take to answer ({@link #timeoutMs}) and
 * how long the answer took, 0 while none has come.
 */
public final class HeartbeatInfo {
    public final long timeoutMs;
    private final long sentAt = System.currentTimeMillis();
    private volatile long elapsed;

    public HeartbeatInfo(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** The controller answered: the time since the heartbeat was sent is kept. */
    public void onReply() {
        elapsed = Math.max(1L, System.currentTimeMillis() - sentAt);
    }

    /** How long the answer took in ms; 0 when the controller has not answered. */
    public long getElapsed() {
        return elapsed;
    }
}
