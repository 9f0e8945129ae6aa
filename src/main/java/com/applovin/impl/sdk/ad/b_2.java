package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

/**
 * Readers of the parts of an ad response ({@link tl}): each method returns the part it names, or
 * null when the response carries none. Ads never fill in this build, so a response never carries
 * an ad and every reader answers null.
 */
public final class b_2 {
    private b_2() {
    }

    /** The ad of {@code response}, as read for {@code ad} (null when there is none). */
    public static Object V(Object ad, tl response) {
        return part(response);
    }

    public static Object B(tl response) {
        return part(response);
    }

    public static Object C(tl response) {
        return part(response);
    }

    public static Object G(tl response) {
        return part(response);
    }

    public static Object I(tl response) {
        return part(response);
    }

    public static Object N(tl response) {
        return part(response);
    }

    public static Object O(tl response) {
        return part(response);
    }

    public static Object P(tl response) {
        return part(response);
    }

    public static Object R(tl response) {
        return part(response);
    }

    public static Object x(tl response) {
        return part(response);
    }

    public static Object y(tl response) {
        return part(response);
    }

    /** A response holds no ad here: there is nothing to read. */
    private static Object part(tl response) {
        return null;
    }
}
