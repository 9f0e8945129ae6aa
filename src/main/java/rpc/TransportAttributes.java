/*
 * Keeps a read-only copy of the map it is given, so later changes to the caller's map do not show
 * here and nothing can be changed through values.
 */
package rpc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The attributes of a transport (its addresses, security level...), by key; immutable. */
public final class TransportAttributes {
    public static final TransportAttributes EMPTY = new TransportAttributes(new HashMap<>());

    @NonNull
    public final Map<String, Object> values;

    public TransportAttributes(@NonNull Map<String, Object> values) {
        // Copying before wrapping matters: wrapping the caller's map alone would still reflect its
        // later edits.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    @Nullable
    public Object get(@NonNull String key) {
        return values.get(key);
    }

    @NonNull
    @Override
    public String toString() {
        return values.toString();
    }
}
