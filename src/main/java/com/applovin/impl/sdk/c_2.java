package com.applovin.impl.sdk;

/** A source of {@link a_2} values; a {@link b_2} is told of each. */
public final class c_2 {
    private c_2() {
    }

    /** One value handed out by the source. */
    public static class a_2 {
    }

    /** Told of each value. */
    public interface b_2 {
        void a(a_2 value);
    }
}
