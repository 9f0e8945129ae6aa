/*
 * Handles a user document snapshot in one of three ways, chosen by the index fixed at
 * construction. Index 0 stores subscription expiry in preferences and decides whether to show the
 * native ad. Index 1 pushes theme text into the view model with defaults, and any other index
 * opens the first-time social setup screen when setup is unfinished. Every branch dereferences the
 * snapshot with !!, so a null snapshot throws.
 */
package app.scheduler

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.SocialFirstSettingActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * A function literal with one parameter.
 *
 */
class UserProfileCallback(private val activity: SchedulerActivity, private val index :Int) : Lambda<Unit>(1), Function1<DocumentSnapshot?, Unit> {

    override fun invoke(value: DocumentSnapshot?) {
        when (index) {
            0 -> {
                val sharedPrefs = activity.getSharedPreferences("isPaidStatus", Context.MODE_PRIVATE)
                val billingInfo = value?.get("billingInfo")
                val edit = sharedPrefs.edit()
                // Anonymous users and documents without billing info count as expired; a status in
                // neither list below leaves the earlier stored flag unchanged.
                if (activity.auth.currentUser?.isAnonymous == true || billingInfo == null) {
                    edit.putBoolean("isExpired", true)
                    edit.apply()
                } else {
                    val map = billingInfo as Map<*, *>

                    // The status is converted to a string, so a missing status becomes "null" and
                    // matches neither list.
                    if (arrayOf("Expired", "Pending").contains(map["status"].toString())) {
                        edit.putBoolean("isExpired", true)
                        edit.apply()
                    } else if (arrayOf("Active", "Canceled", "Deferred").contains(map["status"].toString())) {
                        edit.putBoolean("isExpired", false)
                        edit.apply()
                    }
                }

                // The ad decision compares the raw status, not its string form: Active hides the
                // ad container, while Pending, Expired or an unknown status loads the native ad.
                if (value!!["billingInfo"] == null) {
                    SchedulerActivity.loadNativeAd(activity)
                } else {
                    val status = (value["billingInfo"] as Map<*, *>)["status"]
                    if (status == "Active" || status == "Canceled" || status == "Deferred") {
                        activity.binding.adContainer.visibility = View.GONE
                    } else {
                        SchedulerActivity.loadNativeAd(activity)
                    }
                }
            }
            1 -> {
                val userInfo = value!!.toObject(UserInfo::class.java)
                val theme = userInfo?.theme

                val title = theme?.sticker
                val description = theme?.color

                activity.viewModel.run {
                    // A blank or missing sticker or colour falls back to a fixed default, so the
                    // view model never gets an empty title or description.
                    this.title.value = if (title.isNullOrBlank()) "Demian" else title
                    this.description.value = if (description.isNullOrBlank()) "Color-full" else description
                }
            }
            else -> {

                val userInfo = value!!.toObject(UserInfo::class.java)

                // SharedPreferences 가져오기
                val sharedPrefs = activity.getSharedPreferences("socialSettingCheck", Context.MODE_PRIVATE)

                // SharedPreferences에 값이 있는지 확인
                val isSettingExists = sharedPrefs.contains("isSetting")
                val socialSetting = if (isSettingExists) {
                    sharedPrefs.getBoolean("isSetting", false)  // 값이 있다면 해당 값을 가져옴
                } else {
                    false  // 값이 없다면 기본값을 처리
                }

                // userInfo가 null인지 체크하고, 조건에 맞게 isSettingDone을 판단
                val isSettingDone = socialSetting || userInfo?.socialInfo != null

                // Setup counts as done if the local flag is true or the stored profile has social
                // info; with the flag absent and no social info, the setup screen opens.
                if (!isSettingDone) {
                    val socialintent = Intent(activity, SocialFirstSettingActivity::class.java)
                    socialintent.putExtra("type", "firstSetting")
                    activity.startActivity(socialintent)
                }
            }
        }
    }
}
