package kotlin.collections;

import java.util.Collections;
import java.util.Map;
import kotlin.Pair;

/**
 * The app's single-entry map helper.
 */
public final class n0_2 {
    private n0_2() {
    }

    /** A read-only map holding the one entry {@code pair}. */
    public static <K, V> Map<K, V> b(Pair<? extends K, ? extends V> pair) {
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }
}
