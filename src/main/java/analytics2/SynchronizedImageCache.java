package analytics2;

/** An {@link ImageCache} whose every access holds this wrapper's lock. */
public final class SynchronizedImageCache implements ImageCache {
    private final ImageCache cache;

    public SynchronizedImageCache(ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public synchronized Object get(Object key) {
        return this.cache.get(key);
    }

    @Override
    public synchronized void put(Object key, Object value) {
        this.cache.put(key, value);
    }
}
