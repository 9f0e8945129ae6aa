package kotlin.collections;

import java.util.Collections;
import java.util.List;

/**
 * The app's single-element list helper.
 */
public final class u_2 {
    private u_2() {
    }

    /** A read-only list holding only {@code element}. */
    public static <T> List<T> b(T element) {
        return Collections.singletonList(element);
    }
}
