package h7;

/**
 * The connection a transport keepalive pings: {@link #ping} sends a ping, {@link #onPingTimeout}
 * is told that a ping went unanswered for the keepalive timeout.
 */
public interface j {
    void ping();

    void onPingTimeout();
}
