package analytics2;

/**
 * A screen orientation. The plain kinds are UNSPECIFIED, PORTRAIT and LANDSCAPE; the device
 * orientations come in families of four in rotation order (natural, then a quarter turn right,
 * reversed, a quarter turn left, as Surface.ROTATION_0 to ROTATION_270), each with its
 * {@link #kind} (PORTRAIT, LANDSCAPE, or null for the square screens) and its family's natural
 * member as {@link #origin}, so {@code ordinal() - origin.ordinal()} is the number of quarter turns.
 */
public enum Orientation {
    UNSPECIFIED(null),
    PORTRAIT(null),
    LANDSCAPE(null),
    NATURAL_PORTRAIT(PORTRAIT),
    RIGHT_PORTRAIT(PORTRAIT),
    REVERSE_PORTRAIT(PORTRAIT),
    LEFT_PORTRAIT(PORTRAIT),
    NATURAL_LANDSCAPE(LANDSCAPE),
    RIGHT_LANDSCAPE(LANDSCAPE),
    REVERSE_LANDSCAPE(LANDSCAPE),
    LEFT_LANDSCAPE(LANDSCAPE),
    NATURAL_SQUARE(null),
    RIGHT_SQUARE(null),
    REVERSE_SQUARE(null),
    LEFT_SQUARE(null);

    public final Orientation kind;
    /** The natural member of this orientation's family of four, or null for the plain kinds. */
    public Orientation origin;

    Orientation(Orientation kind) {
        this.kind = kind;
    }

    static {
        Orientation[] values = values();
        for (int i = NATURAL_PORTRAIT.ordinal(); i < values.length; i++) {
            values[i].origin = values[i - (i - NATURAL_PORTRAIT.ordinal()) % 4];
        }
    }
}
