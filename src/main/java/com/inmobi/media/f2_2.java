package com.inmobi.media;

/** An InMobi ad controller whose state {@link h2_2} reports; no ad ever fills, so it has none. */
public final class f2_2 {
}
