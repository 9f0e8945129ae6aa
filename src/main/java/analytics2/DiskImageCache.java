package analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The disk cache of downloaded images: one file per URL in {@link #cacheDirectory}, with each
 * file's expiry time ({@link #timestamps}) and size ({@link #sizes}) kept in preferences. Off
 * until {@link #setContext} gives it a context. Files are written on {@link #executor}.
 */
public final class DiskImageCache {
    public static final DiskImageCache INSTANCE = new DiskImageCache();

    private static final String TIMESTAMPS_PREFS = "tjcMmCacheTimestamps";
    private static final String SIZES_PREFS = "tjcMmCacheSizes";

    public Context context;
    public File cacheDirectory;
    public SharedPreferences timestamps;
    public SharedPreferences sizes;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DiskImageCache() {
    }

    /** Turns the cache on; the first context wins. */
    public synchronized void setContext(Context context) {
        if (context == null || this.context != null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.timestamps = app.getSharedPreferences(TIMESTAMPS_PREFS, Context.MODE_PRIVATE);
        this.sizes = app.getSharedPreferences(SIZES_PREFS, Context.MODE_PRIVATE);
        this.context = app;
    }

    /** The cache file name for {@code url}: the hex SHA-1 of its text. */
    public String keyFor(URL url) {
        String text = url.toString();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
