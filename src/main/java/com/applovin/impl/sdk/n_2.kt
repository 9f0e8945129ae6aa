package com.applovin.impl.sdk

import android.util.Log

/** Logger that the app's AppLovin helpers write to: [a] logs a message under a tag. */
class n_2 {

    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }
}
