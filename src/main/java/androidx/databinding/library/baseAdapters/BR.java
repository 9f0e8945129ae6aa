package androidx.databinding.library.baseAdapters;

/**
 * The binding-resource ids of the base adapters library, which the data-binding compiler writes
 * at build time (the AAR carries only their list). The bindings compare a changed field's id with
 * _all, the id that stands for "every property".
 */
public class BR {
    public static final int _all = 0;
}
