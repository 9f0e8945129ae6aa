/*
 * Holds one received item as three nullable fields plus the unknown fields its base keeps.
 * Equality, the cached hash and the string form all cover these same four parts.
 */
package analytics2;

/**
 * One received item: its id, when it arrived and an optional extra value. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class Receipt extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 6, Receipt.class);

    public final String id;
    public final Long received;
    public final Long extra;

    public Receipt(String id, Long received, Long extra, EventContext unknownFields) {
        super(unknownFields);
        this.id = id;
        this.received = received;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Receipt)) {
            return false;
        }
        Receipt that = (Receipt) other;
        // Unknown fields count too, so two receipts with equal id, received and extra still differ
        // when their unknown fields do.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(id, that.id)
                && Preconditions.areEqual(received, that.received)
                && Preconditions.areEqual(extra, that.extra);
    }

    @Override
    public int hashCode() {
        int result = cachedHashCode;
        // Zero means the hash is not computed yet. A hash that really comes out as zero is
        // recomputed on each call, which gives the same value because the fields never change.
        if (result == 0) {
            result = getUnknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (received != null ? received.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (id != null) {
            sb.append(", id=").append(id);
        }
        if (received != null) {
            sb.append(", received=").append(received);
        }
        if (extra != null) {
            sb.append(", extra=").append(extra);
        }
        // Replaces the leading ", " of the first part with the prefix, so id "a" and received 5
        // give "Receipt{id=a, received=5}". With no parts, Math.min gives 0, nothing is replaced,
        // and the result is "Receipt{}".
        return sb.replace(0, Math.min(2, sb.length()), "Receipt{").append('}').toString();
    }
}
