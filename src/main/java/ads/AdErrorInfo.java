package ads;

import androidx.annotation.Nullable;

/**
 * The app's side of one ad view request (AdRequestTask): it hears that no ad was filled, and it
 * may be cancelled before the request goes out. The ad SDK is never configured in this app, so
 * every request ends unfilled.
 */
public class AdErrorInfo {
    /** The zone the request is for. */
    @Nullable
    public final String zoneId;

    /** Set by {@link #cancel}; a cancelled request is not sent and reports nothing. */
    private volatile boolean cancelled;

    /** Set once the request has been prepared to be sent (AdUtils.prepareRequest). */
    public volatile boolean requested;

    public AdErrorInfo(@Nullable String zoneId) {
        this.zoneId = zoneId;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** No ad was filled for {@link #zoneId}; called on the main thread. Does nothing by default. */
    public void onRequestNotFilled() {
    }
}
