package com.vungle.ads

/** An ad of the Vungle SDK (banner, interstitial, native), as its listeners receive it. */
abstract class p0_2(@JvmField val placementId: String)
