package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of a message between the app and an ad web view: a JSON object ({@link #json})
 * whose getters never throw (a missing or mistyped key reads as "", 0, false or empty params).
 * Every read and write locks on the object, as the web view and the app's threads share it.
 * Values are put through {@link com.facebook.applinks.b_2}.
 */
public class EventParams {
    @NonNull
    public final JSONObject json;

    public EventParams() {
        this(new JSONObject());
    }

    public EventParams(@NonNull JSONObject json) {
        this.json = json;
    }

    /** Parses {@code text}, which must hold a JSON object. */
    public EventParams(@NonNull String text) throws JSONException {
        this(new JSONObject(text));
    }

    /** The string under {@code key}, or "" when there is none. */
    @NonNull
    public String getString(@NonNull String key) {
        synchronized (json) {
            return json.optString(key);
        }
    }

    /** The string under {@code key}; throws when there is none or it is not a string or number. */
    @NonNull
    public String requireString(@NonNull String key) throws JSONException {
        synchronized (json) {
            return json.getString(key);
        }
    }

    /** The number under {@code key} as an int, or 0 when there is none. */
    public int getInt(@NonNull String key) {
        synchronized (json) {
            return json.optInt(key);
        }
    }

    /** The boolean under {@code key}, or false when there is none. */
    public boolean getBoolean(@NonNull String key) {
        synchronized (json) {
            return json.optBoolean(key);
        }
    }

    /** The object under {@code key} (the same JSON, not a copy), or empty params. */
    @NonNull
    public EventParams getObject(@NonNull String key) {
        synchronized (json) {
            JSONObject value = json.optJSONObject(key);
            return value != null ? new EventParams(value) : new EventParams();
        }
    }

    /** Same as {@link #getObject}. */
    @NonNull
    public EventParams optParams(@NonNull String key) {
        return getObject(key);
    }

    /** The array under {@code key}; throws when there is none. */
    @NonNull
    public JSONArray getJSONArray(@NonNull String key) throws JSONException {
        synchronized (json) {
            return json.getJSONArray(key);
        }
    }

    /** Removes {@code key}; the value it held, or null. */
    @Nullable
    public Object remove(@NonNull String key) {
        synchronized (json) {
            return json.remove(key);
        }
    }

    /** The parameters as JSON text. */
    @NonNull
    @Override
    public String toString() {
        synchronized (json) {
            return json.toString();
        }
    }
}
