package com.inmobi.media;

/** The answer to an InMobi ad request, which {@link b8_2} takes; no ad ever fills. */
public final class ie_2 {
}
