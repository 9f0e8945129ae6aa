package com.inmobi.media;

/** A media event of an InMobi ad, which {@link k6_2} takes; no ad ever fills, so none arises. */
public final class h9_2 {
}
