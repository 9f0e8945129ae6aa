/*
 * Loads an image from a URL into either raw bytes with a parsed header or a decoded Bitmap, using
 * a shared in-memory cache or a disk cache depending on a config flag. load checks the chosen
 * cache, falls back to opening the URL, and passes the response through readAndDecode, which
 * buffers it, runs the header reader and decodes a Bitmap when the header status is not zero.
 * After a network load the result goes to the memory cache when the flag is off, or is queued for
 * a disk write when the flag is on and the response's max-age allows.
 */
package analytics2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cache.SizedCache;
import decoder.ImageHeaderReader;
import app.barcode.AppPrefs;
import worker.CacheWriteTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class CachedImage {
    public static final ImageCache memoryCache;
    public static final AppPrefs bitmapPool;
    public Bitmap bitmap;
    public byte[] data;
    public ImageHeader header;
    public final URL url;

    static {
        // in-memory cache, wrapped so that access is synchronized
        SizedCache sizedCache = new SizedCache(1);
        ImageCache cache = sizedCache;
        // The cache is wrapped only when it is not already a SynchronizedImageCache, so it is
        // never wrapped twice.
        memoryCache = !(cache instanceof SynchronizedImageCache) ? new SynchronizedImageCache(sizedCache) : cache;
        bitmapPool = new AppPrefs(11);
    }

    public CachedImage(URL url) {
        this.url = url;
    }

    /**
     * Accepts either a bare URL value or an object whose url key holds it; other keys are skipped,
     * and when the key is missing the url stays null.
     */
    public CachedImage(JsonReader2 reader) {
        if (reader.peek() == 6) {
            this.url = reader.nextUrl();
            return;
        }

        reader.expect(3);

        String name;
        String str = "url";
        URL parsedUrl = null;

        while (reader.hasNext()) {
            name = reader.nextName();
            if (str.equals(name))
                parsedUrl = reader.nextUrl();
            else
                reader.skipValue();

        }

        reader.expect(4);
        this.url = parsedUrl;
    }

    public final ByteArrayInputStream readAndDecode(InputStream inputStream) throws IOException {
        // The whole stream is copied into memory in 4096-byte chunks so the same bytes can feed
        // both the header reader and the bitmap decoder.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ByteArrayOutputStream output = byteArrayOutputStream;

        byte[] buffer = new byte[4096];
        byte[] bytes;
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                output.close();
                bytes = output.toByteArray();
                break;
            } else {
                output.write(buffer, 0, read);
            }
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

        ImageHeaderReader decoder = new ImageHeaderReader(3);
        // Resets the reader's state for these bytes and points it at a read-only little-endian
        // view starting at position zero.
        if (bytes != null) {
            ByteBuffer wrap = ByteBuffer.wrap(bytes);
            decoder.buffer = null;
            Arrays.fill((byte[]) decoder.table, (byte) 0);
            decoder.header = new ImageHeader();
            decoder.status = 0;
            ByteBuffer readOnly = wrap.asReadOnlyBuffer();
            decoder.buffer = readOnly;
            ((Buffer) readOnly).position(0);
            ((ByteBuffer) decoder.buffer).order(ByteOrder.LITTLE_ENDIAN);
        } else {
            decoder.buffer = null;
            ((ImageHeader) decoder.header).status = 2;
        }

        ImageHeader parsedHeader = decoder.decode();
        // A status of zero keeps the raw bytes and header and leaves bitmap untouched; any other
        // status decodes the bytes as a Bitmap instead.
        if (parsedHeader.status == 0) {
            this.data = bytes;
            this.header = parsedHeader;
        } else {
            Bitmap decoded = null;

            // retries after a garbage collection when memory runs out, up to ten attempts
            int i = 1;
            try {
                Object source = byteArrayInputStream;
                while (true) {
                    try {
                        if (source instanceof ReadFullyInputStream) {
                            decoded = BitmapFactory.decodeStream((InputStream) source);
                        } else {
                            decoded = BitmapFactory.decodeStream(new ReadFullyInputStream((InputStream) source));
                        }
                        break;
                    } catch (OutOfMemoryError e) {
                        // On the tenth failure the error escapes to the outer catch, which leaves
                        // decoded null.
                        if (i >= 10) {
                            throw e;
                        }
                        System.gc();
                        i++;
                    }
                }
            } catch (OutOfMemoryError e) {
                // gives up and leaves the bitmap empty
            } finally {
                byteArrayInputStream.close();
            }

            this.bitmap = decoded;
            // Closing a ByteArrayInputStream has no effect, and reset rewinds it to the start so
            // the caller can read all the bytes again for the disk cache write.
            byteArrayInputStream.reset();
        }

        return byteArrayInputStream;
    }

    public final void load() throws IOException {
        // When this flag is on, the disk cache is used and the memory cache is neither read nor
        // written.
        boolean isEnabled = ConfigStore.INSTANCE.configObservable.getBoolean("mm_external_cache_enabled");

        // A memory hit sets bitmap and returns at once; a miss leaves bitmap null and goes
        // straight to the network.
        if (!isEnabled && (this.bitmap = (Bitmap) memoryCache.get(this.url)) != null) {
            return;
        }

        if (isEnabled) {
            DiskImageCache instance = DiskImageCache.INSTANCE;
            final URL url2 = this.url;
            File cachedFile = null;
            InputStream cacheStream = null;
            if (instance.context != null) {
                // Synchronizing on the disk cache keeps lookup, directory creation and expiry
                // cleanup from interleaving with other code that locks the same instance.
                synchronized (instance) {
                    String cacheKey = instance.keyFor(url2);
                    File cacheDir = instance.cacheDirectory;
                    File file;

                    if (cacheDir == null) {
                        File cacheDir2 = instance.context.getCacheDir();
                        cacheDir = new File(cacheDir2, "tapjoy_mm_cache");
                        instance.cacheDirectory = cacheDir;
                    }

                    // A non-directory at the cache path is deleted and the directory is recreated
                    // before the file lookup.
                    if (!cacheDir.isDirectory()) {
                        cacheDir.delete();
                    }
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }

                    file = new File(cacheDir, cacheKey);
                    if (file.exists()) {
                        long now = ClockSync.currentTime();
                        long expiry = instance.timestamps.getLong(cacheKey, 0);

                        // The stored value is an expiry time compared with ClockSync.currentTime;
                        // a missing entry reads as zero, so its file counts as expired and is
                        // deleted without touching the preferences.
                        if (expiry >= now) {
                            cachedFile = file;
                        } else {
                            if (expiry != 0) {
                                instance.timestamps.edit().remove(cacheKey).commit();
                                instance.sizes.edit().remove(cacheKey).commit();
                            }

                            file.delete();
                        }
                    }
                }
            }


            if (cachedFile != null) {
                try {
                    InputStream fileInputStream = new FileInputStream(cachedFile);
                    cacheStream = fileInputStream;
                    readAndDecode(fileInputStream);
                } catch (IOException e) {
                    // an unreadable cache file is dropped below
                } finally {
                    StreamCloser.close(cacheStream);
                }
                // A cache file that produced neither bitmap nor data, including one that failed to
                // read, is deleted and the image is fetched from the network.
                if (this.bitmap != null || this.data != null) {
                    if (!isEnabled && this.bitmap != null) {
                        memoryCache.put(this.url, this.bitmap);
                        return;
                    } else {
                        return;
                    }

                } else {
                    cachedFile.delete();
                }
            }
        }
        URLConnection openConnection = this.url.openConnection();
        long timestamp = 0;
        // Takes the first max-age directive from Cache-Control; e.g. "public, max-age=7200" splits
        // to " max-age=7200", which is trimmed, and substring(8) gives 7200. A non-numeric value
        // stops the search and leaves zero.
        String headerField = openConnection.getHeaderField("Cache-Control");
        if (!TextUtils.isEmpty(headerField)) {
            String[] split = headerField.split(",");
            int length = split.length;
            for (int i = 0; i < length; i++) {
                String trim = split[i].trim();
                if (trim.startsWith("max-age=")) {
                    try {
                        timestamp = Long.parseLong(trim.substring(8));
                        break;
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
            }
        }

        InputStream inputStream = openConnection.getInputStream();
        ByteArrayInputStream decodedStream;
        try {
            decodedStream = readAndDecode(inputStream);
        } finally {
            // The network stream is closed even when reading or decoding throws.
            StreamCloser.close(inputStream);
        }
        DiskImageCache instance = DiskImageCache.INSTANCE;
        if (instance.context != null) {
            // Only responses with a max-age of at least 3600 that decoded to something are written
            // to disk in the background; max-age=600 is never cached on disk.
            if (timestamp >= 3600 && isEnabled && (this.bitmap != null || this.data != null)) {
                instance.executor.submit(new CacheWriteTask(instance, this.url, decodedStream, timestamp, 1));
            }
        }

        if (!isEnabled && this.bitmap != null) {
            memoryCache.put(this.url, this.bitmap);
        }
    }
}
