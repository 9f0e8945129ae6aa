package com.vungle.ads.internal.presenter

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import com.brivotra.android.milestone.ui.sign.SignInFragment

/**
 * Dismiss listener shared by several dialogs; [kind] picks what the dismissal undoes on [owner]:
 * 2 hides SignInFragment's loading image (the existing-account dialog ends the sign-in attempt),
 * 3 gives SetGeoFencingActivity back the status bar colour its permission dialog turned white, and
 * 5 returns HomeFragment to mode 0 after a performance popup, so the next popup can show.
 */
class s_2(private val owner: Any, private val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            2 -> (owner as SignInFragment).binding.signInLoadingImg.visibility = View.INVISIBLE
            3 -> (owner as SetGeoFencingActivity).window.statusBarColor = Color.parseColor("#F5F5F5")
            5 -> (owner as HomeFragment).mode = 0
        }
    }
}
