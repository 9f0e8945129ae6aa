package kotlin.collections;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

/**
 * The app's map builder.
 */
public final class o0_2 {
    private o0_2() {
    }

    /**
     * A map of {@code pairs} in their order; a later pair with the same key replaces the earlier
     * value.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> g(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>(Math.max(16, pairs.length * 2));
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
