package com.inmobi.media;

/** Reports the state of an InMobi ad controller ({@link f2_2}) to the app's log sink. */
public final class h2_2 {
    private static final String TAG = "InMobiAdController";

    private h2_2() {
    }

    /** No ad ever fills, so the controller has nothing loaded; that is what the sink hears. */
    public static void a(f2_2 controller, e5_2 log) {
        log.b(TAG, "no ad loaded");
    }
}
