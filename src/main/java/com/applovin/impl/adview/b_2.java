package com.applovin.impl.adview;

/**
 * An internal ad view of the AppLovin SDK, as handed to {@link com.applovin.impl.ub_2.b_2}. No ad
 * is ever shown in this build, so none is created.
 */
public class b_2 {
}
