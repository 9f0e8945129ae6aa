package kotlin.jvm.internal;

/** A companion receiver with a single instance, {@link #a}. */
public final class i0_2 {
    public static final i0_2 a = new i0_2();

    private i0_2() {
    }
}
