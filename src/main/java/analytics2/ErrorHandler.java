/*
 * Holds a reported error's kind, name and message with value semantics: equals compares the
 * unknown fields and then each of the three fields, hashCode folds the same values with multiplier
 * 37 and caches the result in the inherited cachedHashCode, and toString shows only non-null
 * fields.
 */
package analytics2;

/**
 * A reported error: its kind, its name and an optional message. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class ErrorHandler extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 1, ErrorHandler.class);

    /**
     * The EventKind value's own hashCode and toString feed this class's hash and text.
     */
    public final EventKind type;
    public final String name;
    public final String message;

    public ErrorHandler(EventKind type, String name, String message, EventContext unknownFields) {
        super(unknownFields);
        this.type = type;
        this.name = name;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ErrorHandler)) {
            return false;
        }
        ErrorHandler that = (ErrorHandler) other;
        // The same four values that hashCode folds, so equal handlers hash alike.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(type, that.type)
                && Preconditions.areEqual(name, that.name)
                && Preconditions.areEqual(message, that.message);
    }

    @Override
    public int hashCode() {
        int result = cachedHashCode;
        if (result == 0) {
            result = getUnknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (type != null) {
            sb.append(", type=").append(type);
        }
        if (name != null) {
            sb.append(", name=").append(name);
        }
        if (message != null) {
            sb.append(", message=").append(message);
        }
        // Turns the first ", " into "ErrorHandler{": with type and name set the text reads
        // "ErrorHandler{type=..., name=...}", and with nothing set "ErrorHandler{}".
        return sb.replace(0, Math.min(2, sb.length()), "ErrorHandler{").append('}').toString();
    }
}
