/*
 * Wraps a list of name strings as one message, taken through Preconditions.copyOf at construction.
 * Equality, the cached hash and the string form use the list together with the base's unknown
 * fields.
 */
package analytics2;

import java.util.List;

/**
 * A list of names (one repeated string field). Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class ResponseStreamMapper extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 3, ResponseStreamMapper.class);

    public final List<String> names;

    public ResponseStreamMapper(List<String> names, EventContext unknownFields) {
        super(unknownFields);
        this.names = Preconditions.copyOf("names", names);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseStreamMapper)) {
            return false;
        }
        ResponseStreamMapper that = (ResponseStreamMapper) other;
        // Equal only when unknown fields and names match; the same names in another order make a
        // different value.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(names, that.names);
    }

    @Override
    public int hashCode() {
        int result = cachedHashCode;
        // Zero marks "not computed yet"; a hash that is really zero is simply recomputed on each
        // call.
        if (result == 0) {
            result = getUnknownFields().hashCode();
            result = result * 37 + (names != null ? names.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!names.isEmpty()) {
            sb.append(", names=").append(names);
        }
        // With names ["a", "b"] the builder holds ", names=[a, b]" and the result is
        // "ResponseStreamMapper{names=[a, b]}". With no names nothing is replaced, giving
        // "ResponseStreamMapper{}".
        return sb.replace(0, Math.min(2, sb.length()), "ResponseStreamMapper{").append('}').toString();
    }
}
