package com.applovin.impl.sdk.ad;

/** An ad whose parts are read out of an ad response (see {@link b_2#V}). */
public class e_2 {
}
