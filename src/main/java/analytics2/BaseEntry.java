package analytics2;

/** Base of the attribute entries an event of a placement's content carries. */
public abstract class BaseEntry implements Attributes {
}
