package com.applovin.impl.sdk;

/** Keeps the latest {@link c_2.a_2} value it was told of. */
public final class d_2 {
    private c_2.a_2 latest;

    /** Records {@code value} as {@code owner}'s latest value. */
    public static void d(d_2 owner, c_2.a_2 value) {
        synchronized (owner) {
            owner.latest = value;
        }
    }
}
