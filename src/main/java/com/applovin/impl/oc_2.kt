package com.applovin.impl

import android.util.Log

/** Debug log of the app's AppLovin helpers. */
object oc_2 {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
