/*
 * Immutable pair of an integer event type and a long time; equals and hashCode both use the two
 * fields, so equal pairs match as map keys or set elements.
 */
package selvelin;

public final class UsageEventDetails {
    public final int type;
    public final long time;

    public UsageEventDetails(int type, long time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsageEventDetails)) {
            return false;
        }
        UsageEventDetails details = (UsageEventDetails) other;
        return type == details.type &&
                time == details.time;
    }

    @Override
    public int hashCode() {
        // For example, type 2 and time 5 give 2 * 31 + 5 = 67.
        return (type * 31) + Long.hashCode(time);
    }

    @Override
    public String toString() {
        return "UsageEventDetails(type=" + type + ", time=" + time + ')';
    }
}
