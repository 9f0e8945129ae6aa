package com.inmobi.media;

/** The state a native InMobi ad's renderer ({@link b9_2}) moves to; no ad ever fills. */
public final class c9_2 {
}
