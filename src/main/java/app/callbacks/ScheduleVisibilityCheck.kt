package app.callbacks

import android.util.Log
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.delay

// Decides whether the viewed user's schedule is shown to the signed-in user.
@Suppress("kotlin:S1192")
suspend fun checkScheduleVisibility(activity: UsersScheduleDetailInfoActivity) {
    // Pauses 500 ms before reading userInfo, following and followers, so values set during that
    // pause are the ones used.
    delay(500)

    // With no user info loaded, the private profile is shown.
    if (activity.viewModel.userInfo.value == null) {
        activity.showPrivateProfile()
    } else if (activity.viewModel.userInfo.value?.socialInfo?.enabled == true && activity.viewModel.userInfo.value?.socialInfo?.profileOpen == true) {
        activity.showPublicProfile()
    } else if (activity.viewModel.userInfo.value?.socialInfo?.enabled == false && activity.viewModel.userInfo.value?.socialInfo?.profileOpen == false &&
        (activity.viewModel.following.value as ArrayList<*>?)?.contains(activity.auth.currentUser?.uid.toString()) == true &&
        (activity.viewModel.followers.value as ArrayList<*>?)?.contains(activity.auth.currentUser?.uid.toString()) == true &&
        activity.auth.currentUser?.uid.toString() == activity.viewModel.userInfo.value?.id
    ) {
        // Owner view needs the signed-in uid to match the profile id and be in both lists; each cast
        // throws if its list is not an ArrayList.
        activity.showPublicProfile()
    } else if (activity.viewModel.userInfo.value?.socialInfo?.enabled == false && activity.viewModel.userInfo.value?.socialInfo?.profileOpen == false && activity.auth.currentUser?.uid.toString() == activity.viewModel.userInfo.value?.id) {
        activity.showPublicProfile()
    } else if (activity.viewModel.userInfo.value?.socialInfo?.enabled != true || activity.viewModel.userInfo.value?.socialInfo?.profileOpen != false) {
        activity.showPrivateProfile()
    } else {
        // Reached only when enabled is true and profileOpen is false.
        Log.e("followingList", activity.viewModel.following.value.toString())
        Log.e("followerList", activity.viewModel.followers.value.toString())
        if (activity.viewModel.following.value?.contains(activity.auth.currentUser?.uid.toString()) == true && activity.viewModel.followers.value?.contains(activity.auth.currentUser?.uid.toString()) == true
        ) {
            activity.showPublicProfile()
        } else if (activity.auth.currentUser?.uid.toString() == activity.viewModel.userInfo.value?.id) {
            // With nobody signed in, the uid string compared here is "null".
            activity.showPublicProfile()
        } else {
            activity.showPrivateProfile()
        }
    }
}
