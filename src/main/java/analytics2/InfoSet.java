/*
 * Value object that combines DeviceInfo, AppInfo and ErrorLevel with unknown fields handed to its
 * superclass. It provides value-based equals, a cached hashCode and a toString that lists only the
 * parts that are set.
 */
package analytics2;

public final class InfoSet extends BaseEvent {
    public final DeviceInfo info;
    public final AppInfo app;
    public final ErrorLevel user;

    static {
        new MessageAdapter(3, 12, InfoSet.class);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof InfoSet)) {
            result = false;
        } else {
            InfoSet that = (InfoSet)other;
            // Unknown fields are compared first, then info, app and user through
            // Preconditions.areEqual, stopping at the first difference.
            if (!this.getUnknownFields().equals(that.getUnknownFields())) {
                result = false;
            } else if (!Preconditions.areEqual(this.info, that.info)) {
                result = false;
            } else if (!Preconditions.areEqual(this.app, that.app)) {
                result = false;
            } else {
                result = Preconditions.areEqual(this.user, that.user);
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        // 0 marks the hash as not yet computed, so a hash that works out to 0 is computed again on
        // every call. With unknown-fields hash h and all three parts null, the result is h × 37³ =
        // h × 50,653.
        if (result == 0) {
            result = (((this.getUnknownFields().hashCode() * 37 + (this.info != null ? this.info.hashCode() : 0)) * 37 + (this.app != null ? this.app.hashCode() : 0)) * 37 + (this.user != null ? this.user.hashCode() : 0));
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.info != null) {
            sb.append(", info=" + this.info);
        }

        if (this.app != null) {
            sb.append(", app=" + this.app);
        }

        if (this.user != null) {
            sb.append(", user=" + this.user);
        }

        // Each part is added with a leading ", ". Replacing the first two characters turns ",
        // info=X" into InfoSet{info=X}, and with no parts the empty builder gives InfoSet{}.
        return sb.replace(0, 2, "InfoSet{").append('}').toString();
    }

    public InfoSet(DeviceInfo info, AppInfo app, ErrorLevel user, EventContext unknownFields) {
        super(unknownFields);
        this.info = info;
        this.app = app;
        this.user = user;
    }
}
