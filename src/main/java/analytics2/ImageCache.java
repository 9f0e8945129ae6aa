package analytics2;

/** A cache of decoded images, keyed by their URL. */
public interface ImageCache {
    /** The image cached for {@code key}, or null. */
    Object get(Object key);

    void put(Object key, Object value);
}
