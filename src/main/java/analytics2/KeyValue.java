/*
 * Holds one named Long counter as an immutable value. Its equality, hash and text form cover the
 * name, the value and the inherited unknown fields.
 */
package analytics2;

/**
 * One named counter value of an event. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class KeyValue extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 4, KeyValue.class);

    public final String name;
    public final Long value;

    public KeyValue(String name, Long value, EventContext unknownFields) {
        super(unknownFields);
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof KeyValue)) {
            return false;
        }
        KeyValue that = (KeyValue) other;
        // Unknown fields are compared first; areEqual counts two nulls as a match, so two
        // KeyValues with no name and no value are equal when their unknown fields are.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(name, that.name)
                && Preconditions.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means the hash is not computed yet, so a hash that really is
        // zero is rebuilt on each call, with the same result.
        int result = cachedHashCode;
        if (result == 0) {
            result = getUnknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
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
        if (value != null) {
            sb.append(", value=").append(value);
        }
        // Swaps the leading ", " for the prefix: name clicks and value 3 give
        // KeyValue{name=clicks, value=3}. With both null the replaced range is empty, giving
        // KeyValue{}.
        return sb.replace(0, Math.min(2, sb.length()), "KeyValue{").append('}').toString();
    }
}
