package app.startup

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.model.UserInfo
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlin.jvm.internal.Lambda

/**
 * With caseIndex 0, p1 must be an AppUpdateInfo. Any other index expects a DocumentSnapshot.
 */
class MainActivityResultHandler(private val activity: MainActivity, private val caseIndex: Int) :
    Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                val result = p1 as AppUpdateInfo

                // The update flow is tried only when an update is available (2). Any other value
                // opens the chat bot instead.
                if (result.updateAvailability() == 2) {
                    try {
                        // A flexible update (type 0) that keeps asset packs; UpdateStateHandler
                        // asks for the restart once it is downloaded.
                        val updateOptions = AppUpdateOptions.newBuilder(0)
                            .setAllowAssetPackDeletion(false)
                            .build()

                        if (result.isUpdateTypeAllowed(updateOptions)) {
                            // The update manager starts the flow at most once for this result.
                            // Request code 3 is what identifies this flow's result when it comes
                            // back to the activity.
                            activity.appUpdateManager.startUpdateFlowForResult(
                                result, activity, updateOptions, 3
                            )
                        }
                    } catch (e: Exception) {
                        // On any failure here the exception is only logged, and the chat bot is
                        // not opened.
                        Log.e("e.stacktrace", e.message.toString())
                        e.printStackTrace()
                    }
                } else {
                    activity.launchChatBot()
                }
            }
            else -> {
                val document = p1 as DocumentSnapshot
                // toObject gives null when the document does not exist, and then nothing is
                // scheduled.
                val userInfo = document.toObject(UserInfo::class.java)
                userInfo?.let {
                    // A reminder is scheduled only once the tutorial is complete and repeatTime is
                    // not blank.
                    if (it.chatBotSetting?.cpltTutorial == true) {
                        if (!it.chatBotSetting?.repeatTime.isNullOrBlank()) {
                            val times = MainActivity.parseTime(
                                activity,
                                it.chatBotSetting?.repeatTime ?: "06:00 AM"
                            )
                            val hour = times.first
                            val minute = times.second
                            MainActivity.scheduleReminder(activity, it.name, hour, minute)
                        }

                    }
                }
            }
        }
    }
}
