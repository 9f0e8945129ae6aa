/*
 * Reads and writes one SharedPreferences entry through the preferences and key that the
 * constructor hands to its superclass.
 */
package analytics2;

import android.content.SharedPreferences;

public final class SharedPreferencesStore extends androidx.recyclerview.widget.e0_2 {
    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    public final void storeString(String value) {
        ((SharedPreferences) this.b).edit().putString((String) this.c, value).apply();
    }

    /**
     * A missing key yields 0 here and null from loadString.
     */
    public final long loadLong() {
        String key = (String) this.c;
        return ((SharedPreferences) this.b).getLong(key, 0L);
    }

    public final String loadString() {
        String key = (String) this.c;
        return ((SharedPreferences) this.b).getString(key, null);
    }

    public SharedPreferencesStore(SharedPreferences receiver, String key) {
        super(receiver, key);
    }
}
