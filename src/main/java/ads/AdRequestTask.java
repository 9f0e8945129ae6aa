/*
 * Runs one ad request for a zone. It fails early if the manager is disabled or shutting down, or
 * after the startup wait described below. Otherwise it registers the ad view and a timeout task in
 * the registry under a new key. It then sends an AdSession.on_request event and schedules that
 * task. The same key links both registry entries and the event's id field.
 */
package ads;

import java.util.concurrent.ConcurrentHashMap;

public final class AdRequestTask implements Runnable {
    public final AdErrorInfo session;
    public final String zoneId;
    public final AdView adView;
    public final ItemStore adSize;
    public final AdOptions adOptions;
    public final HomeBinding listener;

    public AdRequestTask(AdErrorInfo session, String zoneId, AdView adView,
                         ItemStore adSize, AdOptions adOptions, HomeBinding listener) {
        this.session = session;
        this.zoneId = zoneId;
        this.adView = adView;
        this.adSize = adSize;
        this.adOptions = adOptions;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdColonySession manager = com.facebook.appevents.m_2.d();
        AdErrorInfo session = this.session;
        if (manager.disabled || manager.shuttingDown) {
            com.facebook.appevents.m_2.d().n().log(0, 0,
                    "The AdColony API is not available while AdColony is disabled.", false);
            AdUtils.notifyFailure(session);
            return;
        }

        AdColonySession mgr = com.facebook.appevents.m_2.d();
        // This blocks the thread for up to 15 seconds. If the timeout is still not marked expired
        // afterwards and m_2.g() is true, the request is failed.
        mgr.timeout.waitFor(15000L);
        if (!mgr.timeout.expired && com.facebook.appevents.m_2.g()) {
            AdUtils.notifyFailure(session);
            return;
        }

        AdUtils.prepareRequest(session);
        // A session that is cancelled by this point stops silently: it gets no failure notice and
        // nothing is registered.
        if (session.isCancelled()) {
            return;
        }

        AdSessionRegistry registry = manager.getAdManager();
        String str = this.zoneId;
        long tick = this.listener.getTimeout();
        registry.getClass();
        String str2 = AdUtils.createKey();
        com.facebook.appevents.m_2.d().l().getClass();
        float g = DisplayUtils.getDensity();
        EventParams eventParams = new EventParams();
        com.facebook.applinks.b_2.h(eventParams, "zone_id", str);
        com.facebook.applinks.b_2.k(1, eventParams, "type");
        ItemStore adSize = this.adSize;
        // Pixel sizes scale the ad size by display density and then truncate. For example, width
        // 321 at density 1.5 gives 481.5, which becomes 481.
        com.facebook.applinks.b_2.k((int) (adSize.width * g), eventParams, "width_pixels");
        com.facebook.applinks.b_2.k((int) (adSize.height * g), eventParams, "height_pixels");
        com.facebook.applinks.b_2.k(adSize.width, eventParams, "width");
        com.facebook.applinks.b_2.k(adSize.height, eventParams, "height");
        com.facebook.applinks.b_2.h(eventParams, "id", str2);
        AdOptions adOptions = this.adOptions;
        if (adOptions != null && adOptions.params != null) {
            EventParams params = adOptions.params;
            com.facebook.applinks.b_2.g(eventParams, "options", params);
        }
        // The view is given the zone and size before it is stored under the key.
        AdView adView = this.adView;
        adView.zoneId = str;
        adView.adSize = adSize;
        ((ConcurrentHashMap) registry.sessions).put(str2, adView);
        ((ConcurrentHashMap) registry.tasks).put(str2,
                new TodoSubtaskViewHolder(registry, str2, str, tick, 0));
        new AdEventLogger(1, eventParams, "AdSession.on_request").send();
        // The delay is the value read from the listener's getTimeout before registration. The task
        // is looked up again in the tasks map by the same key.
        AdUtils.postDelayed((Runnable) ((ConcurrentHashMap) registry.tasks).get(str2), tick);
    }
}
