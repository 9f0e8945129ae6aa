package com.applovin.impl.mediation

/** A mediation adapter as the app's logging helpers name it: [c] gives its name. */
class g_2(private val adapterName: String) {

    companion object {
        @JvmStatic
        fun c(adapter: g_2): String = adapter.adapterName
    }
}
