package geometry;

/**
 * An offset on both axes, in pixels, e.g. where a chart draws an entry's icon relative to its
 * value. Made with one value, it moves by that amount along x and y alike.
 */
public final class PointOffset {

    public float x;
    public float y;

    public PointOffset(float offset) {
        this.x = offset;
        this.y = offset;
    }
}
