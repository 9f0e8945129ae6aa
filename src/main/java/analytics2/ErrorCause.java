/*
 * Holds an error's name, message and stack trace as nullable immutable fields with value
 * semantics: equals and hashCode cover the three fields plus the unknown fields, hashCode caches
 * its result in the inherited cachedHashCode, and toString lists only non-null fields.
 */
package analytics2;

/**
 * The cause of an error: name, message and stack trace. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class ErrorCause extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 10, ErrorCause.class);

    public final String name;
    public final String message;
    public final String stackTrace;

    /**
     * Fields are stored as given; unknownFields goes to BaseEvent.
     */
    public ErrorCause(String name, String message, String stackTrace, EventContext unknownFields) {
        super(unknownFields);
        this.name = name;
        this.message = message;
        this.stackTrace = stackTrace;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ErrorCause)) {
            return false;
        }
        ErrorCause that = (ErrorCause) other;
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(name, that.name)
                && Preconditions.areEqual(message, that.message)
                && Preconditions.areEqual(stackTrace, that.stackTrace);
    }

    @Override
    public int hashCode() {
        int result = cachedHashCode;
        // 0 marks "not yet computed", so the fold with multiplier 37 over unknown fields, name,
        // message and stackTrace runs on the first call only, unless its result is itself 0.
        if (result == 0) {
            result = getUnknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (stackTrace != null ? stackTrace.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            sb.append(", name=").append(name);
        }
        if (message != null) {
            sb.append(", message=").append(message);
        }
        if (stackTrace != null) {
            sb.append(", stackTrace=").append(stackTrace);
        }
        // The leading ", " of the first present field becomes "ErrorCause{": with only name=E set
        // this yields "ErrorCause{name=E}", and with nothing set "ErrorCause{}".
        return sb.replace(0, Math.min(2, sb.length()), "ErrorCause{").append('}').toString();
    }
}
