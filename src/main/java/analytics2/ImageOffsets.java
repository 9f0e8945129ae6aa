package analytics2;

import android.graphics.Point;

import app.barcode.MatrixEncoder;

/** An image with the offsets at which it is placed in landscape and in portrait; any may be null. */
public final class ImageOffsets {
    /**
     * Reads one from JSON: {"image": url, "landscape": {"offset": ...}, "portrait": {"offset": ...}}
     * (the encoder's parse; its mode plays no part there).
     */
    public static final TaskAdapter READER = new MatrixEncoder(0);

    public final CachedImage image;
    public final Point landscape;
    public final Point portrait;

    public ImageOffsets(CachedImage image, Point landscape, Point portrait) {
        this.image = image;
        this.landscape = landscape;
        this.portrait = portrait;
    }
}
