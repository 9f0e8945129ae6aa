package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Threading and intent helpers of the ad code. */
public final class AdUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The background thread of the ad code's own work (device values, checksums). */
    @NonNull
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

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

    /** Runs [task] on [executor]; false when the executor refuses it (it was shut down). */
    public static boolean submit(@NonNull ExecutorService executor, @NonNull Runnable task) {
        try {
            executor.submit(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    /** The SHA-1 digest of [text] (its UTF-8 bytes) as 40 lower-case hex digits. */
    @NonNull
    public static String sha1(@NonNull String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks [request] as about to be sent. */
    public static void prepareRequest(@NonNull AdErrorInfo request) {
        request.requested = true;
    }

    /** Tells [request], on the main thread, that no ad was filled (unless it was cancelled). */
    public static void notifyFailure(@NonNull AdErrorInfo request) {
        runOnUiThread(() -> {
            if (!request.isCancelled()) {
                request.onRequestNotFilled();
            }
        });
    }
}
