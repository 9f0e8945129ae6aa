package cache;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics2.ImageCache;

/**
 * An in-memory {@link ImageCache} that keeps at most {@code maxEntries} images, dropping the least
 * recently used one when a new one comes in. Not synchronized.
 */
public final class SizedCache implements ImageCache {
    private final LinkedHashMap<Object, Object> entries;

    public SizedCache(final int maxEntries) {
        this.entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > maxEntries;
            }
        };
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public void put(Object key, Object value) {
        this.entries.put(key, value);
    }
}
