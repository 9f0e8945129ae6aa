package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/** Threading and intent helpers of the ad code. */
public final class AdUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdUtils() {
    }

    /** Runs [task] on the main thread: at once when already there, else posted. */
    public static void runOnUiThread(@NonNull Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Posts [task] to the main thread. */
    public static boolean post(@NonNull Runnable task) {
        return MAIN.post(task);
    }

    /** Posts [task] to the main thread after [delayMs]. */
    public static boolean postDelayed(@NonNull Runnable task, long delayMs) {
        return MAIN.postDelayed(task, delayMs);
    }

    /** A new random key. */
    @NonNull
    public static String createKey() {
        return UUID.randomUUID().toString();
    }

    /**
     * Starts the activity of [intent] from the ad SDK's context ([newTask] adds
     * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs anyway); false when there is no
     * context or no activity answers.
     */
    public static boolean startIntent(@NonNull Intent intent, boolean newTask) {
        Context context = com.facebook.appevents.m_2.a;
        if (context == null) {
            return false;
        }
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether [text] holds at least one character. */
    public static boolean isNotEmpty(@Nullable String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * The color of [text] as the controller writes it ("#RRGGBB" or "#AARRGGBB", or a color name
     * android.graphics.Color knows); text it cannot read gives opaque black.
     */
    public static int parseColor(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(text.startsWith("#") || !text.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}") ? text : "#" + text);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
