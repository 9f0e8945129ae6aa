package ads;

import androidx.annotation.Nullable;

/**
 * The viewability measurement (OMID) of one ad: its {@link #state} (0 none, 1 created, 2 started,
 * 3 finished) and the views it measures: the ad's web view and the container it is shown in. In
 * this app OMID is never activated with a partner, so no measurement is reported.
 */
public class OmidManager {
    public static final int STATE_STARTED = 2;

    public int state;
    @Nullable
    public WebOverlay overlay;
    @Nullable
    public AdContainer container;

    /** Measures [view], the web view the ad shows in. */
    public void registerOverlay(@Nullable WebOverlay view) {
        this.overlay = view;
    }

    /** Measures [view], the container the ad is shown in. */
    public void registerContainer(@Nullable AdContainer view) {
        this.container = view;
    }
}
