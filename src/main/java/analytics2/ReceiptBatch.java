/*
 * Wraps a list of receipts as one message, taken through Preconditions.copyOf at construction.
 * Equality, the cached hash and the string form use the list together with the base's unknown
 * fields.
 */
package analytics2;

import java.util.List;

/**
 * A batch of receipts (one repeated message field). Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class ReceiptBatch extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 8, ReceiptBatch.class);

    public final List<Receipt> receipts;

    public ReceiptBatch(List<Receipt> receipts, EventContext unknownFields) {
        super(unknownFields);
        this.receipts = Preconditions.copyOf("receipts", receipts);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReceiptBatch)) {
            return false;
        }
        ReceiptBatch that = (ReceiptBatch) other;
        // Two batches are equal only when their unknown fields and their receipt lists are equal,
        // so list order matters.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(receipts, that.receipts);
    }

    @Override
    public int hashCode() {
        int result = cachedHashCode;
        // Zero marks "not computed yet"; a genuinely zero hash is recomputed on every call.
        if (result == 0) {
            result = getUnknownFields().hashCode();
            result = result * 37 + (receipts != null ? receipts.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list adds no part, so the result is "ReceiptBatch{}" rather than
        // "ReceiptBatch{receipts=[]}".
        if (!receipts.isEmpty()) {
            sb.append(", receipts=").append(receipts);
        }
        return sb.replace(0, Math.min(2, sb.length()), "ReceiptBatch{").append('}').toString();
    }
}
