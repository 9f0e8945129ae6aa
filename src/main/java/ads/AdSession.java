package ads;

import androidx.annotation.Nullable;

/**
 * One ad request and the ad it may bring: its ids, its state (4 to 6 are the closing states,
 * 5 showing, 6 done) and the listener of its screen. Changes of {@link #state} and
 * {@link #readyCallback} are made under the session's own lock.
 */
public class AdSession {
    public final String adSessionId;
    public final String zoneId;
    @Nullable
    public String adId;
    @Nullable
    public String adRequestId;
    public int state;
    @Nullable
    public AdSessionListener listener;
    /** Told when the session reaches its last state, while the controller waits for it. */
    @Nullable
    public Object readyCallback;

    /** The container the session's ad is shown in, once made ("AdContainer.create"). */
    @Nullable
    public AdContainer container;
    /** Hears the session's parsed events (com.facebook.appevents.h_2#w). */
    @Nullable
    public com.facebook.appevents.h_2 viewFinder;
    /** The viewability measurement of the session's ad, once made. */
    @Nullable
    public OmidManager omidManager;

    public AdSession(String adSessionId, String zoneId, @Nullable AdSessionListener listener) {
        this.adSessionId = adSessionId;
        this.zoneId = zoneId;
        this.listener = listener;
    }
}
