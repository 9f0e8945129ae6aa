package analytics2;

/**
 * What the SDK's session sends about the user: the id (the advertising id) and whether tracking
 * is allowed.
 */
public final class SessionInfo {
    public volatile String userId;
    public volatile boolean trackingAllowed;
}
