package androidx.recyclerview.widget;

/**
 * A value's place in storage: the store ({@link #b}, e.g. the SharedPreferences) and the key
 * under which the value is kept ({@link #c}). Subclasses read and write the value there.
 */
public class e0_2 {
    public final Object b;
    public final Object c;

    public e0_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
