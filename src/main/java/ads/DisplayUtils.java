package ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import org.json.JSONException;

import java.util.Locale;

/**
 * The device values the controller's launch request and its modules read: the base values
 * (platform, device, screen, locale) at once; the primary (advertising) and secondary (app set)
 * values once their latches open. The app asks for no advertising id, so those two are empty and
 * ready from the start.
 */
public class DisplayUtils {
    @NonNull
    public final ReadyLatch primaryReady = new ReadyLatch();
    @NonNull
    public final ReadyLatch secondaryReady = new ReadyLatch();

    public DisplayUtils() {
        primaryReady.release();
        secondaryReady.release();
    }

    @NonNull
    public EventParams getBaseParams() {
        EventParams params = new EventParams();
        synchronized (params.json) {
            try {
                params.json.put("os_name", "android");
                params.json.put("os_version", Build.VERSION.RELEASE);
                params.json.put("api_level", Build.VERSION.SDK_INT);
                params.json.put("manufacturer", Build.MANUFACTURER);
                params.json.put("device_model", Build.MODEL);
                params.json.put("locale_language_code", Locale.getDefault().getLanguage());
                params.json.put("locale_country_code", Locale.getDefault().getCountry());
                Context context = com.facebook.appevents.m_2.a;
                if (context != null) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    params.json.put("screen_width", metrics.widthPixels);
                    params.json.put("screen_height", metrics.heightPixels);
                    params.json.put("density", metrics.density);
                }
            } catch (JSONException ignored) {
                // Plain keys with string and number values: put never throws for them.
            }
        }
        return params;
    }

    /** The advertising values: none (no advertising id is read), with tracking limited. */
    @NonNull
    public EventParams getPrimaryParams() {
        EventParams params = new EventParams();
        synchronized (params.json) {
            try {
                params.json.put("advertiser_id", "");
                params.json.put("limit_tracking", true);
            } catch (JSONException ignored) {
                // See getBaseParams.
            }
        }
        return params;
    }

    /** The app set values: none. */
    @NonNull
    public EventParams getSecondaryParams() {
        return new EventParams();
    }

    /** The whole screen, system bars included, in pixels. */
    @NonNull
    public static Rect getScreenBounds() {
        Context context = com.facebook.appevents.m_2.a;
        if (context != null && Build.VERSION.SDK_INT >= 30) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                return new Rect(windowManager.getMaximumWindowMetrics().getBounds());
            }
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** The part of the screen an app draws in (without the system bars), in pixels. */
    @NonNull
    public static Rect getDisplayBounds() {
        Context context = com.facebook.appevents.m_2.a;
        DisplayMetrics metrics = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen's density (pixels per dp). */
    public static float getDensity() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
