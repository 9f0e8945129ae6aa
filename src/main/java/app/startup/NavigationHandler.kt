/*
 * Moves the launch flow to its next screen after a Firestore call succeeds. It stores the chosen
 * Intent in the shared ObjectRef, initializes SDKs, starts the Intent and finishes MainActivity.
 * Type 0 expects a user DocumentSnapshot and opens onboarding with the parsed UserInfo, and any
 * other type opens the scheduler.
 */
package app.startup

import android.content.Intent
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.onboarding.OnboardingActivity
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import kotlin.jvm.internal.Ref

class NavigationHandler(
	private val intentRef: Ref.ObjectRef<Intent?>,
	private val activity: MainActivity,
	private val type: Int
) : (Any?) -> Unit {
	override fun invoke(res: Any?) {
		when (type) {
			0 -> {
				val userInfo = (res as DocumentSnapshot).toObject(UserInfo::class.java)
				intentRef.element = Intent(activity, OnboardingActivity::class.java)
				intentRef.element!!.putExtra("data", userInfo)
				MainActivity.initSdks(activity)
				// A daily reminder is set only when the tutorial flag is true and repeatTime is
				// neither null nor blank. Otherwise onboarding still opens, just without a
				// reminder.
				if (userInfo?.chatBotSetting?.cpltTutorial == true) {
					if (userInfo.chatBotSetting?.repeatTime.isNullOrBlank().not()) {
						val (hour, minute) = MainActivity.parseTime(
							activity, userInfo.chatBotSetting?.repeatTime ?: "06:00 AM"
						)
						MainActivity.scheduleReminder(
							activity, userInfo.name, hour, minute
						)
					}
				}
				activity.startActivity(intentRef.element)
				activity.finish()
			}

			else -> {
				intentRef.element = Intent(activity, SchedulerActivity::class.java)
				if (activity.intent?.getStringExtra("type") == "widget") {
					intentRef.element!!.putExtra("type", "widget")
				} else {
					intentRef.element!!.putExtra("type", "todo")
				}
				MainActivity.initSdks(activity)
				activity.startActivity(intentRef.element)
				activity.finish()
			}
		}
	}
}
