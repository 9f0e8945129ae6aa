/*
 * Immutable record of a priority, a URL and a timestamp, set once by the constructor with no
 * checks.
 */
package app.net;

import java.net.URL;

public final class PendingRequest {

    public final int priority;
    public final URL location;
    public final long timestamp;
    public PendingRequest(int priority, URL location, long timestamp) {
        this.priority = priority;
        this.location = location;
        this.timestamp = timestamp;
    }
}
