package analytics2;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.e0_2;

/**
 * The SDK's stored session state: the stored advertising id ({@link #idHolder}), the stored
 * tracking flag ({@link #gcmFlagStore}, a boolean) and the preferences they are kept in.
 */
public final class AdSession {
    public final SharedPreferences prefs;
    public final SharedPreferencesStore idHolder;
    public final e0_2 gcmFlagStore;

    public AdSession(SharedPreferences prefs, SharedPreferencesStore idHolder, e0_2 gcmFlagStore) {
        this.prefs = prefs;
        this.idHolder = idHolder;
        this.gcmFlagStore = gcmFlagStore;
    }
}
