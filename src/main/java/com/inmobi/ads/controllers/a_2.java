package com.inmobi.ads.controllers;

/** The app's InMobi ad controller; its status and error lines are logged under {@link #k}. */
public final class a_2 {

    private static final String TAG = a_2.class.getSimpleName();

    private a_2() {
    }

    /** The log tag of the controller. */
    public static String k() {
        return TAG;
    }
}
