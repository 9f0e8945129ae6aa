package com.inmobi.media;

/** An InMobi ad container that {@link v7_2} updates; no ad ever fills, so it holds none. */
public final class z1_2 {
}
