/*
 * Copies an image stream into a file named by the cache's key for the URL, then stores the file's
 * expiry time and byte count under that same key in the cache's two preference stores. Each run
 * locks the cache object, so tasks that share one cache create the directory and write their
 * entries one at a time. The input stream is closed once the copy has been tried. If the copy
 * fails, the partial file is deleted and neither record is written.
 */
package worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import analytics2.ClockSync;
import analytics2.DiskImageCache;
import analytics2.StreamCloser;

/**
 * Writes a downloaded image into the disk cache and records when it expires ({@code maxAge}
 * seconds from now) and its size. A failed write leaves no file behind.
 */
public final class CacheWriteTask implements Runnable {
    public final DiskImageCache cache;
    public final URL url;
    public final InputStream data;
    public final long maxAge;
    public final int kind;

    public CacheWriteTask(DiskImageCache cache, URL url, InputStream data, long maxAge, int kind) {
        this.cache = cache;
        this.url = url;
        this.data = data;
        this.maxAge = maxAge;
        this.kind = kind;
    }

    @Override
    public void run() {
        DiskImageCache cache = this.cache;
        // Without a context no cache directory can be found, so the task ends here without
        // touching the stream.
        if (cache.context == null) {
            return;
        }
        synchronized (cache) {
            String key = cache.keyFor(this.url);
            File dir = cache.cacheDirectory;
            if (dir == null) {
                dir = new File(cache.context.getCacheDir(), "tapjoy_mm_cache");
                cache.cacheDirectory = dir;
            }
            // A plain file standing where the directory belongs is deleted first, so that mkdirs
            // can create the directory in its place.
            if (!dir.isDirectory()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, key);
            OutputStream out = null;
            long size = 0;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int read;
                while ((read = this.data.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    // Counts the bytes actually written, not the buffer size: reads of 4096, 4096
                    // and 1808 bytes give a size of 10000.
                    size += read;
                }
                // The stream is closed and cleared here, so the catch below only has to close it
                // when the failure came during the copy.
                out.close();
                out = null;
            } catch (IOException e) {
                StreamCloser.close(out);
                file.delete();
                return;
            } finally {
                StreamCloser.close(this.data);
            }
            // maxAge is in seconds and is scaled to match the clock: a maxAge of 3600 adds
            // 3,600,000 to ClockSync's current time.
            long expiry = ClockSync.currentTime() + this.maxAge * 1000L;
            // commit() writes each record before the next line runs, and both writes happen while
            // the lock on the cache is still held.
            cache.timestamps.edit().putLong(key, expiry).commit();
            cache.sizes.edit().putLong(key, size).commit();
        }
    }
}
