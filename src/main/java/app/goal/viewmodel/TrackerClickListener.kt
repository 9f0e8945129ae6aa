/*
 * Handles clicks on the tracker screen in one of two modes chosen by kind. With kind 0 it inflates
 * the info layout, confirms each of its views exists, shows it in a rounded bottom sheet whose OK
 * button closes it, and logs an analytics event. With any other kind it opens the detail activity
 * for the clicked view. It first logs a click event carrying the user's uid and email, then fills
 * the intent with a title, tip, type and the matching plan list from the view model.
 */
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
 * A kind of 0 always shows the info sheet. Any other value routes by the clicked view's id.
 */
class TrackerClickListener(val activity: TrackerActivity, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            // The layout is inflated with no parent and not attached, so it has no container until
            // the dialog takes it as content.
            val root = activity.layoutInflater.inflate(R.layout.activity_tracker_info_dialog, null, false)
            // Every view of the info sheet layout is required; the first missing one is reported
            var missingId = R.id.trackerInfoOkButton
            // The block is left through return@run only when a view is missing. Success exits all
            // of onClick with the plain return, so the throw after the block runs only on a failed
            // lookup.
            run {
                val okButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.trackerInfoOkButton) ?: return@run
                missingId = R.id.trackerInfoTitleText
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoTitleText) ?: return@run
                missingId = R.id.trackerInfoImage1
                ViewBindings.findChildViewById<ImageView>(root, R.id.trackerInfoImage1) ?: return@run
                missingId = R.id.trackerInfoTitle1
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoTitle1) ?: return@run
                missingId = R.id.trackerInfoText1
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoText1) ?: return@run
                missingId = R.id.trackerInfoSubtitle1
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoSubtitle1) ?: return@run
                missingId = R.id.trackerInfoImage2
                ViewBindings.findChildViewById<ImageView>(root, R.id.trackerInfoImage2) ?: return@run
                missingId = R.id.trackerInfoTitle2
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoTitle2) ?: return@run
                missingId = R.id.trackerInfoText2
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoText2) ?: return@run
                missingId = R.id.trackerInfoImage3
                ViewBindings.findChildViewById<ImageView>(root, R.id.trackerInfoImage3) ?: return@run
                missingId = R.id.trackerInfoTitle3
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoTitle3) ?: return@run
                missingId = R.id.trackerInfoText3
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoText3) ?: return@run
                missingId = R.id.trackerInfoImage4
                ViewBindings.findChildViewById<ImageView>(root, R.id.trackerInfoImage4) ?: return@run
                missingId = R.id.trackerInfoTitle4
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoTitle4) ?: return@run
                missingId = R.id.trackerInfoText4
                ViewBindings.findChildViewById<TextView>(root, R.id.trackerInfoText4) ?: return@run

                val dialog = BottomSheetHolder(activity, R.style.RoundedBottomSheetDialogTheme)
                // This cast requires the layout's root to be a ConstraintLayout. Any other root
                // type throws ClassCastException here.
                dialog.setContentView(root as ConstraintLayout)
                okButton.setOnClickListener(DismissDialogListener(dialog, 0))
                dialog.show()
                val info = Bundle()
                // With no signed-in user, uid and email are logged as the text "null" rather than
                // being left out.
                info.putString("uid", activity.auth.currentUser?.uid.toString())
                info.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("tracker_info_icon_click", info)
                return
            }
            // getResourceName turns the numeric id into its full resource name for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        else {
            val info = Bundle()
            info.putString("uid", activity.auth.currentUser?.uid.toString())
            info.putString("email", activity.auth.currentUser?.email.toString())
            val intent = Intent(activity, AltaNiaDetailActivity::class.java)
            // For any other view id nothing is logged or started, even though the bundle and
            // intent were already built.
            when(view.id) {
                R.id.comingUpTitle -> {
                    activity.analytics.logEvent("tracker_coming_up_button_click", info)
                    intent.putExtra("title", activity.getString(R.string.tracker_coming_up_title))
                    intent.putExtra("tip", activity.getString(R.string.tracker_coming_up_tip))
                    intent.putExtra("type", activity.getString(R.string.tracker_type_coming_up))
                    // Whatever d() returns must be an ArrayList or null. A null passes through as
                    // a null extra, and any other list type throws ClassCastException at this
                    // cast.
                    val comingUpDetailPlans = activity.viewModel.todayList.d() as ArrayList<out Parcelable>?
                    intent.putParcelableArrayListExtra("actionPlanList", comingUpDetailPlans)
                    activity.startActivity(intent)
                }
                R.id.forgotTitle -> {
                    activity.analytics.logEvent("tracker_forgot_button_click", info)
                    intent.putExtra("title", activity.getString(R.string.tracker_forgot_title))
                    intent.putExtra("tip", activity.getString(R.string.tracker_forgot_tip))
                    intent.putExtra("type", activity.getString(R.string.tracker_type_forgot))
                    // The same cast rule as the coming-up branch applies here, this time to
                    // pendingList.
                    val forgotDetailPlans = activity.viewModel.pendingList.d() as ArrayList<out Parcelable>?
                    intent.putParcelableArrayListExtra("actionPlanList", forgotDetailPlans)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
