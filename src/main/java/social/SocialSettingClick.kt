/*
 * Handles the two buttons of the social settings sheet. From the first-setting screen, mode 0
 * turns social info off and any other mode turns it on, and both reset views to 0. On success,
 * SocialSettingAction closes the dialog and the screen, and when enabling it first marks all
 * categories public. From any other source, mode 0 just closes and the other modes open sign-up.
 */
package social

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.SocialFirstSettingActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import ui.widget.BottomSheetHolder

class SocialSettingClick(
    private val source: String,
    private val activity: SocialFirstSettingActivity,
    private val dialog: BottomSheetHolder,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                // Any source other than exactly "firstSetting" skips Firestore entirely.
                if (source == "firstSetting") {
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid
                        .toString())
                        .update(
                            "socialInfo.enabled", false, "socialInfo.profileOpen",
                            false, "socialInfo.views", 0
                        )
                        .addOnSuccessListener(
                            SuccessCallback(
                                SocialSettingAction(dialog, activity,0), 0
                            )
                        ) }
                else {
                    dialog.dismiss()
                    activity.finish()
                }
            }
            else -> {
                if (source == "firstSetting") {
                    // Action mode 3 starts the category chain instead of closing at once, so the
                    // screen stays open until the categories are updated.
                    activity.firestore.collection("User").document(activity.auth.currentUser?.uid
                        .toString())
                        .update(
                            "socialInfo.enabled", true, "socialInfo.profileOpen",
                            true, "socialInfo.views", 0
                        )
                        .addOnSuccessListener(
                            SuccessCallback(
                                SocialSettingAction(activity,dialog,3), 1
                            )
                        )
                }
                else {
                    activity.startActivity(Intent(activity, SignUpActivity::class.java))
                }
            }
        }

    }
}
