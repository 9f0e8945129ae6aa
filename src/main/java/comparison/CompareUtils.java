package comparison;

import kotlin.comparisons.ComparisonsKt;

/**
 * Null-safe ordering of two comparable keys, as the list comparators use it: null sorts before
 * any value, two nulls are equal, and otherwise the keys' natural order decides.
 */
public final class CompareUtils {

    private CompareUtils() {
    }

    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
