package com.brivotra.android.milestone.ui.scheduler.ui.selveLin

import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.robolectric.shadows.ShadowDialog

/** Reaches the scheduler's daily-care tab as a returning user past onboarding. */
object DailyCareTab {
    private fun prefs(name: String) = AppHost.app.getSharedPreferences(name, 0)

    fun uid() = FirebaseAuth.getInstance().currentUser!!.uid

    /** A guest who skipped onboarding (as MainActivityTest makes it); [phone] sets up the device first. */
    fun openAsGuest(phone: () -> Unit = {}): SelveLinFragment {
        AppHost.boot()
        phone()
        AppHost.launch()
        AppHost.leave()
        prefs("brireVio").edit().putBoolean("setDailyTime", true).commit()
        return pick()
    }

    /** A member named Ann: the billing record in the shape the purchase path stores it. */
    fun openAsMember(): SelveLinFragment {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
        val uid = uid()
        FirebaseFirestore.getInstance().collection("User").document(uid)
            .set(mapOf("id" to uid, "name" to "Ann", "billingInfo" to mapOf("status" to "Active")))
        prefs("brireVio").edit().putBoolean("setDailyTime", true).commit()
        return pick()
    }

    private fun pick(): SelveLinFragment {
        val screen = AppHost.launch() as SchedulerActivity
        val bar = screen.findViewById<NavigationBarView>(R.id.adBanner2View2)
        bar.selectedItemId = R.id.action_goal_tap
        AppHost.settle()
        return screen.supportFragmentManager.findFragmentByTag("selveLin") as SelveLinFragment
    }

    /** The commute row's button opens its report dialog; its Next opens the background-location explainer. */
    fun openCommuteExplainer(tab: SelveLinFragment): BackgroundLocationPermissionActivity {
        // The rows are sleep, steps, screen time, commuting and working time.
        tab.binding.historyList.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.value_text).performClick()
        AppHost.settle()
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.trackerPermissionNextButton))
        return AppHost.settle() as BackgroundLocationPermissionActivity
    }
}
