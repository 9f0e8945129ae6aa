package app.goal.viewmodel

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail.AltaNiaDetailActivity
import ui.widget.BottomSheetHolder

/**
 * kind 0 opens the info sheet; any other kind opens the plan detail chosen by the clicked view's
 * id.
 */
class TrackerClickListener(val activity: TrackerActivity, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val root = activity.layoutInflater.inflate(2131558462, null, false)
            // Every view of the info sheet layout is required; the first missing one is reported
            var missingId = 2131364575
            run {
                val okButton = ViewBindings.findChildViewById<AppCompatButton>(root, 2131364575) ?: return@run
                // missingId is moved forward before each lookup, so a failed lookup leaves it
                // naming that exact view.
                missingId = 2131364576
                ViewBindings.findChildViewById<TextView>(root, 2131364576) ?: return@run
                missingId = 2131364577
                ViewBindings.findChildViewById<ImageView>(root, 2131364577) ?: return@run
                missingId = 2131364578
                ViewBindings.findChildViewById<TextView>(root, 2131364578) ?: return@run
                missingId = 2131364579
                ViewBindings.findChildViewById<TextView>(root, 2131364579) ?: return@run
                missingId = 2131364580
                ViewBindings.findChildViewById<TextView>(root, 2131364580) ?: return@run
                missingId = 2131364581
                ViewBindings.findChildViewById<ImageView>(root, 2131364581) ?: return@run
                missingId = 2131364582
                ViewBindings.findChildViewById<TextView>(root, 2131364582) ?: return@run
                missingId = 2131364583
                ViewBindings.findChildViewById<TextView>(root, 2131364583) ?: return@run
                missingId = 2131364584
                ViewBindings.findChildViewById<ImageView>(root, 2131364584) ?: return@run
                missingId = 2131364585
                ViewBindings.findChildViewById<TextView>(root, 2131364585) ?: return@run
                missingId = 2131364586
                ViewBindings.findChildViewById<TextView>(root, 2131364586) ?: return@run
                missingId = 2131364587
                ViewBindings.findChildViewById<ImageView>(root, 2131364587) ?: return@run
                missingId = 2131364588
                ViewBindings.findChildViewById<TextView>(root, 2131364588) ?: return@run
                missingId = 2131364589
                ViewBindings.findChildViewById<TextView>(root, 2131364589) ?: return@run

                // The sheet is built and shown only after every lookup has succeeded.
                val dialog = BottomSheetHolder(activity, 2132083034)
                dialog.setContentView(root as ConstraintLayout)
                okButton.setOnClickListener(DismissDialogListener(dialog, 0))
                dialog.show()
                val info = Bundle()
                // With no signed-in user, toString() on null stores the text "null" rather than
                // leaving the key empty.
                info.putString("uid", activity.auth.currentUser?.uid.toString())
                info.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("tracker_info_icon_click", info)
                // Returning here skips the throw, which is reached only through return@run.
                return
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        else {
            val info = Bundle()
            info.putString("uid", activity.auth.currentUser?.uid.toString())
            info.putString("email", activity.auth.currentUser?.email.toString())
            val intent = Intent(activity, AltaNiaDetailActivity::class.java)
            // Only these two ids start the activity; any other id logs nothing and starts nothing.
            when(view.id) {
                R.id.comingUpTitle -> {
                    activity.analytics.logEvent("tracker_coming_up_button_click", info)
                    intent.putExtra("title", activity.getString(2132017607))
                    intent.putExtra("tip", activity.getString(2132018460))
                    intent.putExtra("type", activity.getString(2132019299))
                    // A null value is accepted by the cast and passed on as a null list extra.
                    val comingUpDetailPlans = activity.viewModel.todayList.d() as ArrayList<out Parcelable>?
                    intent.putParcelableArrayListExtra("actionPlanList", comingUpDetailPlans)
                    activity.startActivity(intent)
                }
                R.id.forgotTitle -> {
                    activity.analytics.logEvent("tracker_forgot_button_click", info)
                    intent.putExtra("title", activity.getString(2132017902))
                    intent.putExtra("tip", activity.getString(2132018459))
                    intent.putExtra("type", activity.getString(2132017525))
                    val forgotDetailPlans = activity.viewModel.pendingList.d() as ArrayList<out Parcelable>?
                    intent.putParcelableArrayListExtra("actionPlanList", forgotDetailPlans)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
