package com.google.ads.mediation

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

/**
 * The native ad mapper the view adapter hands to its mediation listener; the forwarder copies
 * every asset of the loaded ad into it before reporting the load.
 */
class a_2 : UnifiedNativeAdMapper()
