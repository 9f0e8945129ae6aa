/*
 * Holds the four optional fields of an app together with the unknown fields of its encoding;
 * equals, hashCode and toString all take every one of them into account.
 */
package analytics2;

/**
 * The app an event comes from. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class AppInfo extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 11, AppInfo.class);

    public final String packageName;
    public final Integer versionCode;
    public final String versionName;
    public final String installer;

    /**
     * unknownFields must not be null, since BaseEvent throws NullPointerException for it; the
     * other four may be null, meaning the field is absent.
     */
    public AppInfo(String packageName, Integer versionCode, String versionName, String installer, EventContext unknownFields) {
        super(unknownFields);
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installer = installer;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo that = (AppInfo) other;
        // Unknown fields are compared first, then each field null-safely, so two null fields count
        // as equal.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(packageName, that.packageName)
                && Preconditions.areEqual(versionCode, that.versionCode)
                && Preconditions.areEqual(versionName, that.versionName)
                && Preconditions.areEqual(installer, that.installer);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and then cached; a hash that happens to come out as 0 is
        // recomputed on each call, which costs time but not correctness.
        int result = cachedHashCode;
        if (result == 0) {
            result = getUnknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            result = result * 37 + (packageName != null ? packageName.hashCode() : 0);
            result = result * 37 + (versionCode != null ? versionCode.hashCode() : 0);
            result = result * 37 + (versionName != null ? versionName.hashCode() : 0);
            result = result * 37 + (installer != null ? installer.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (packageName != null) {
            sb.append(", packageName=").append(packageName);
        }
        if (versionCode != null) {
            sb.append(", versionCode=").append(versionCode);
        }
        if (versionName != null) {
            sb.append(", versionName=").append(versionName);
        }
        if (installer != null) {
            sb.append(", installer=").append(installer);
        }
        // Absent fields are left out and each present one adds ", name=value"; the leading ", " is
        // then replaced by "AppInfo{". Example: only packageName "a" gives
        // "AppInfo{packageName=a}", and with no field set the result is "AppInfo{}".
        return sb.replace(0, Math.min(2, sb.length()), "AppInfo{").append('}').toString();
    }
}
