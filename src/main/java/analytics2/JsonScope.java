package analytics2;

/**
 * Where a {@link json.JsonWriter} stands in the text it writes: the top of its scope stack says
 * whether the next value needs a separator and whether a name is due.
 */
public enum JsonScope {
    /** An array with no elements yet. */
    EMPTY_ARRAY,
    /** An array with at least one element: the next one needs a comma. */
    NONEMPTY_ARRAY,
    /** An object with no members yet. */
    EMPTY_OBJECT,
    /** An object with a name written that still waits for its value. */
    DANGLING_NAME,
    /** An object with at least one member: the next name needs a comma. */
    NONEMPTY_OBJECT,
    /** Nothing written yet. */
    EMPTY_DOCUMENT,
    /** The top-level value is written. */
    NONEMPTY_DOCUMENT
}
