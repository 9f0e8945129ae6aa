package kotlin.collections;

import java.util.Arrays;
import java.util.List;

/**
 * The app's list helpers.
 */
public final class s_2 {
    private s_2() {
    }

    /** A fixed-size list over {@code elements}, in their order; it writes through to the array. */
    @SafeVarargs
    public static <T> List<T> A(T... elements) {
        return Arrays.asList(elements);
    }
}
