package com.facebook.internal;

/**
 * The SDK's logger; the log lines themselves go through {@link logging.LogHelper}, which checks the
 * kind of line ({@link com.facebook.g0_2}) first. {@link #c} is the one instance.
 */
public final class c0_2 {
    public static final c0_2 c = new c0_2();

    private c0_2() {
    }
}
