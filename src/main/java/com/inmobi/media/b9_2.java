package com.inmobi.media;

/** A native InMobi ad's renderer, which {@link l9_2} updates; no ad ever fills. */
public final class b9_2 {
}
