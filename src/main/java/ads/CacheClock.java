package ads;

import android.content.Context;

/** Display values of the ad views. */
public final class CacheClock {
    private CacheClock() {
    }

    /**
     * The display's scale (density): the factor from the controller's dp sizes to pixels; 1 when
     * the ad SDK has no context.
     */
    public static float getScale() {
        Context context = com.facebook.appevents.m_2.a;
        if (context == null) {
            return 1.0f;
        }
        return context.getResources().getDisplayMetrics().density;
    }
}
