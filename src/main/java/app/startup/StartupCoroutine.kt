/*
 * Picks the launch path from the auth state and starts the matching sign-in or Firestore call, and
 * most screen changes then happen in listener callbacks. With no current user, the isFirst
 * preference chooses between sign-up and anonymous sign-in. An anonymous user goes either to
 * NavigationHandler type 0, or through a profile read and a token, expiry and theme update to type
 * 1. Any other user's document read goes to DispatchLambda code 2. The messaging token is fetched
 * with awaitTask before these calls.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.os.Build
import app.callbacks.TaskSuccessListener
import app.callbacks.UiCallback
import app.purchase.ListenerAdapter
import com.google.firebase.Timestamp
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import app.dispatch2.DispatchLambda
import kotlin.jvm.internal.Ref
import tasks.awaitTask

suspend fun startupCoroutine(activity: MainActivity) {
	// Below Android 12, wait for the activity's startup job first
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
		// Suspends until the activity's scope job completes, and this wait is skipped on Android
		// 12 and later.
		activity.scope.join()
	}
	val sharedPreferences =
		activity.getSharedPreferences("isFirst", Context.MODE_PRIVATE)
	// A missing key reads as false, so a fresh install takes the anonymous sign-in branch.
	val isFirst = sharedPreferences.getBoolean("isFirst", false)
	val intentRef = Ref.ObjectRef<Intent?>()
	if (activity.auth2.currentUser == null) {
		if (isFirst) {
			val intent = Intent(activity, SignUpActivity::class.java)
			intentRef.element = intent
			activity.startActivity(intent)
			activity.finish()
		} else {
			MainActivity.initSdks(activity)
			val token = FirebaseMessaging.getInstance().token.awaitTask()
			activity.auth2.signInAnonymously()
				.addOnSuccessListener(TaskSuccessListener(UiCallback(4, sharedPreferences, activity, token), 0))
				.addOnFailureListener(LogFailureListener(0))
		}
		// Returns early so the signed-in logic below never runs for an unauthenticated launch.
		return
	}
	val token = FirebaseMessaging.getInstance().token.awaitTask()
	val firebaseUser = activity.auth2.currentUser
	if (firebaseUser != null && firebaseUser.isAnonymous) {
		val sharedPreferences = activity.getSharedPreferences("brireVio", Context.MODE_PRIVATE)
		// Only an explicitly stored false leads to onboarding, and an absent key or true takes the
		// update path.
		if (sharedPreferences.contains("setDailyTime") && sharedPreferences.getBoolean("setDailyTime",false).not()) {
			activity.firestore.collection("User")
				.document(activity.auth2.currentUser?.uid.toString())
				.get()
				.addOnSuccessListener(NavigationHandler(intentRef, activity, 0))
		}
		else {
			activity.firestore.collection("User")
				.document(activity.auth2.currentUser?.uid.toString())
				.get()
				.addOnSuccessListener(ListenerAdapter(activity, 1))
			val sharedPreferences = activity.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
			val sticker = sharedPreferences.getString("sticker_theme", "Demian")
			val colorName = sharedPreferences.getString("color_theme", "Color-full")
			activity.firestore.collection("User")
				.document(activity.auth2.currentUser?.uid.toString())
				.update(
					"fcmToken", token, "expireDate", Timestamp(
						Timestamp.now().toDate().toInstant().plusSeconds(15768000L).epochSecond, 0
					), "theme", mapOf(
						"sticker" to sticker,
						"color" to colorName,
						"billingInfo.firstEnterTime" to Timestamp.now()
					)
				)
				.addOnSuccessListener(
					NavigationHandler(intentRef, activity, 1)
				)
		}
	} else {
		activity.firestore.collection("User")
			.document(activity.auth2.currentUser!!.uid)
			.get()
			.addOnSuccessListener(TaskSuccessListener(DispatchLambda(2, activity, token), 0))
			.addOnFailureListener(
				FallbackFailureListener(0, intentRef, activity)
			)
	}
}
