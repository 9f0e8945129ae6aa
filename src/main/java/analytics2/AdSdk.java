package analytics2;

/**
 * The SDK once started: its stored {@link #session} and the {@link #info} it sends; null until the
 * SDK is started.
 */
public final class AdSdk {
    public volatile AdSession session;
    public final SessionInfo info = new SessionInfo();
}
