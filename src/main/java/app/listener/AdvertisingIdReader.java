package app.listener;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the device's advertising id from Google Play services for the offer-wall SDK's connect
 * call (ConnectTask 0, on its own thread): {@link #setLegacyFallback} sets the option and reads
 * the id; {@link #valid} tells that Play services answered.
 */
public final class AdvertisingIdReader {
    /** The id type sent with the connect call when the advertising id was read. */
    public static final String ADVERTISING_ID = "advertising_id";

    /** True when the option "TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK" is not "true". */
    public volatile boolean legacyFallbackOff;
    public volatile boolean valid;
    @Nullable
    public volatile String advertisingId;
    public volatile boolean trackingLimited;
    @Nullable
    public volatile String idType;
    @Nullable
    public volatile String idValue;

    /**
     * Keeps [legacyFallbackOff] and reads the advertising id (blocking; not on the main thread).
     * Without a context or Play services, {@link #valid} stays false.
     */
    public void setLegacyFallback(boolean legacyFallbackOff) {
        this.legacyFallbackOff = legacyFallbackOff;
        Context context = TapjoyConnectCore.context;
        if (context == null) {
            return;
        }
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = info.getId();
            trackingLimited = info.isLimitAdTrackingEnabled();
            idType = ADVERTISING_ID;
            idValue = advertisingId;
            valid = true;
        } catch (Exception | LinkageError e) {
            valid = false;
        }
    }

    /** Whether Play services gave an answer. */
    public boolean isAvailable() {
        return valid;
    }

    public boolean hasAdvertisingId() {
        String id = advertisingId;
        return id != null && !id.isEmpty();
    }
}
