package com.facebook.login

import android.content.Context
import com.facebook.appevents.j

/** The log of the login steps of the app [applicationId]: its events go to the logger [b]. */
class u_2(context: Context, applicationId: String) {
    @JvmField
    val b: j = j(context, applicationId)
}
