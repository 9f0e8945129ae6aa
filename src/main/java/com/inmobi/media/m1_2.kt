package com.inmobi.media

/**
 * The render controller of an InMobi ad: it tells the view an ad is rendered in of state changes.
 * The SDK is a plain stand-in that never renders an ad, so the view is only told by message.
 */
class m1_2 {
    companion object {
        /** Tells [view] that [controller]'s ad moved to [state]. */
        @JvmStatic
        fun a(controller: m1_2, view: ib, state: Int) {
            ib.a(view, "state $state")
        }
    }
}
