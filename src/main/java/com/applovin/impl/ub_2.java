package com.applovin.impl;

/** Holder of the callback that an internal ad view is handed to. */
public final class ub_2 {
    private ub_2() {
    }

    /** Told of an internal ad view ({@link com.applovin.impl.adview.b_2}) once it is ready. */
    public interface b_2 {
        void a(Object adView);
    }
}
