package analytics2;

/**
 * What {@link decoder.ImageHeaderReader} found in an image's bytes: {@link #status} 0 for a
 * well-formed GIF, 1 for bytes that are not one (or are cut short), 2 when there were no bytes.
 */
public final class ImageHeader {
    public int status;
}
