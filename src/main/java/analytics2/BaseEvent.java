package analytics2;

import java.io.Serializable;

/**
 * Base of the encoded messages: keeps the fields a reader did not know (tags included), so that
 * writing a decoded message out again reproduces them, and the cached hash of the subclass.
 */
public abstract class BaseEvent implements Serializable {
    private final EventContext unknownFields;

    /** The subclass's hash once computed; 0 means not computed yet. */
    public transient int cachedHashCode;

    protected BaseEvent(EventContext unknownFields) {
        if (unknownFields == null) {
            throw new NullPointerException("unknownFields == null");
        }
        this.unknownFields = unknownFields;
    }

    /** The unknown-field bytes; {@link EventContext#EMPTY} when the message had none. */
    public final EventContext getUnknownFields() {
        return this.unknownFields;
    }
}
