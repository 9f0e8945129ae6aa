package analytics2;

import android.graphics.Point;

/** An image with the offsets at which it is placed in landscape and in portrait; any may be null. */
public final class ImageOffsets {
    public final CachedImage image;
    public final Point landscape;
    public final Point portrait;

    public ImageOffsets(CachedImage image, Point landscape, Point portrait) {
        this.image = image;
        this.landscape = landscape;
        this.portrait = portrait;
    }
}
