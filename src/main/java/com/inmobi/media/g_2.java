package com.inmobi.media;

/** An InMobi ad unit whose landing page {@link a1_2#b} opens; no ad ever fills, so it has none. */
public final class g_2 {
}
