package p;

/**
 * A one-argument function: {@link #apply} turns an input into a result. The dispatchers that
 * read values out of an ad response implement it.
 */
public interface a_2 {
    Object apply(Object input);
}
