package com.inmobi.media;

/**
 * The app's error for the InMobi listeners: the exception that a step of an ad request failed
 * with, carried as the cause.
 */
public final class b2_2 extends Exception {

    public b2_2(Throwable cause) {
        super(cause);
    }
}
