package app.startup

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.model.UserInfo
import j9.l_2

/**
 * With caseIndex 0, p1 must be a j9.a_2. Any other index expects a DocumentSnapshot.
 */
class MainActivityResultHandler(private val activity: MainActivity, private val caseIndex: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                val result = p1 as j9.a_2

                // Runs for every result, before the value of result.a is checked.
                activity.appUpdateManager.a()
                // The update flow is tried only when result.a equals 2. Any other value opens the
                // chat bot instead.
                if (result.a == 2) {
                    try {
                        // Validation of the update options; both properties are always set
                        val flags = (1 or 2).toByte()
                        if (flags.toInt() != 3) {
                            val missingProperties = StringBuilder()
                            if ((flags.toInt() and 1) == 0) {
                                missingProperties.append(" appUpdateType")
                            }
                            if ((flags.toInt() and 2) == 0) {
                                missingProperties.append(" allowAssetPackDeletion")
                            }
                            throw IllegalStateException("Missing required properties:" + missingProperties.toString())
                        }
                        val updateOptions = l_2()

                        if (result.a(updateOptions) != null) {
                            // result.h makes sure the intent sender is started at most once for
                            // this result.
                            if (!result.h) {
                                result.h = true
                                // Request code 3 is what identifies this flow's result when it
                                // comes back to the activity.
                                activity.startIntentSenderForResult(
                                    result.a(updateOptions).intentSender, 3,
                                    null, 0, 0, 0, null
                                )
                            }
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
