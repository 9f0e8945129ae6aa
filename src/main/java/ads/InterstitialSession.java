package ads;

/**
 * A full-screen ad's session as the viewability (IAB) hooks name it: its type and id, sent with
 * each hook event to the controller (ControllerTask 14).
 */
public final class InterstitialSession {
    public final int sessionType;
    public final String sessionId;

    public InterstitialSession(int sessionType, String sessionId) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
    }
}
