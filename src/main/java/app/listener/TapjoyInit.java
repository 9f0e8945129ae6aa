package app.listener;

/** Whether the offer-wall SDK runs at all; BackgroundTask 3 turns it off. */
public final class TapjoyInit {
    private static volatile boolean enabled = true;

    private TapjoyInit() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
