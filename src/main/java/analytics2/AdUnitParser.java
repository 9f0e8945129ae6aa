/*
 * Turns one JSON object from an ad response into an AdUnit for a placement. parseData reads the
 * interstitial, contextual_button and enabled_placements fields, then picks what the AdUnit wraps:
 * an InterstitialUnit when the interstitial settings are complete for either orientation, else an
 * AdInstance for a contextual button, else a NoopChannel. The config, placement id and context
 * stored by the constructor are passed into whichever unit is built.
 */
package analytics2;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.LinkedList;

public final class AdUnitParser extends ApiHelper {
    public final AdConfig config;
    public final String placementId;
    public final Context context;

    public AdUnitParser(AdConfig adConfig, DeviceInfo deviceInfo, AppInfo appInfo, ErrorLevel errorLevel, String placementId, Context context) {
        this.config = adConfig;
        this.placementId = placementId;
        this.context = context;
    }

    @Override
    public final Object parseData(JsonReader2 reader) throws MalformedURLException {
        LinkedList linkedList;
        OrientationState applySettings = null;
        ContextualButtonConfig contextualButtonConfig = null;
        reader.expect(3);
        // Fields may come in any order; a repeated key overwrites the earlier value, and unknown
        // keys go through skipValue so the reader stays aligned.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("interstitial".equals(name)) {
                // A JSON null is consumed here and leaves the settings null, which later falls
                // through to the contextual button or no-op path.
                if (reader.skipIfNull()) {
                    applySettings = null;
                } else {
                    applySettings = new OrientationState(reader);
                }
            } else if ("contextual_button".equals(name)) {
                if (reader.skipIfNull()) {
                    contextualButtonConfig = null;
                } else {
                    contextualButtonConfig = new ContextualButtonConfig(reader);
                }
            } else if ("enabled_placements".equals(name)) {
                // the placement list is read but not used
                linkedList = new LinkedList();
                reader.expect(1);
                while (reader.hasNext()) {
                    linkedList.add(reader.nextString());
                }
                reader.expect(2);
            } else {
                reader.skipValue();
            }
        }
        reader.expect(4);

        Context context = this.context;
        String placement = this.placementId;
        AdConfig adConfig = this.config;
        AdUnit fullscreenAd;
        // The interstitial is chosen when it has an image plus portrait content and layout, or an
        // image plus landscape content and layout; e.g. an image with only landscape parts fails
        // this check, passes the next one and still yields an InterstitialUnit.
        if (applySettings == null || applySettings.image == null || applySettings.portraitContent == null || applySettings.portraitLayout == null) {
            if (applySettings == null || applySettings.image == null || applySettings.landscapeContent == null || applySettings.landscapeLayout == null) {
                // Without usable interstitial settings a contextual button wins if present; when
                // both are absent or null the AdUnit wraps a NoopChannel.
                if (contextualButtonConfig != null) {
                    fullscreenAd = new AdUnit(new AdInstance(adConfig, placement, contextualButtonConfig, context));
                } else {
                    NoopChannel noopChannel = new NoopChannel();
                    System.currentTimeMillis();
                    fullscreenAd = new AdUnit(noopChannel);
                }
            } else {
                fullscreenAd = new AdUnit(new InterstitialUnit(adConfig, placement, applySettings, context));
            }
        } else {
            fullscreenAd = new AdUnit(new InterstitialUnit(adConfig, placement, applySettings, context));
        }

        return fullscreenAd;
    }
}
