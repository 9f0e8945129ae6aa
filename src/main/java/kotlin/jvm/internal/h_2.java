package kotlin.jvm.internal;

/** A reference to a class; {@link #e()} gives its simple name, as used in a polymorphic serial name. */
public interface h_2 {
    String e();
}
