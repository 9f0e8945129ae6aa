/*
 * Seeds a new user's Firestore data by moving the user document's expireDate forward and writing
 * two starter categories into its category_list subcollection. It is passed wherever a
 * one-argument callback is expected, and its argument is not used. Only the second category write
 * has a success listener, which hands off to DispatchLambda with code 3. The date update and the
 * first write are not awaited or ordered against it.
 */
package app.startup

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseUser
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import app.callbacks.TaskSuccessListener
import app.dispatch2.DispatchLambda
import java.util.UUID

class DefaultCategoryInitializer(
	private val activity: MainActivity, private val user: FirebaseUser, private val userInfo: UserInfo
) : (Any?) -> Unit {
	/**
	 * Timestamp is built from whole epoch seconds with zero nanos, so any fraction of a second is
	 * dropped.
	 */
	override fun invoke(res: Any?) {
		// Expire date is set 15768000 seconds (182.5 days) ahead
		activity.firestore.collection("User").document(user.uid).update(
			"expireDate", Timestamp(
				Timestamp.now().toDate().toInstant().plusSeconds(15768000L).epochSecond, 0
			)
		)
		// Each call makes two fresh random IDs, used as both document ID and stored id field, so
		// repeated calls add more categories instead of overwriting.
		val category1 = UUID.randomUUID().toString()
		val category2 = UUID.randomUUID().toString()
		activity.firestore.collection("User")
			.document(user.uid)
			.collection("category_list")
			.document(category1)
			.set(
				mapOf(
					"title" to activity.getString(R.string.Basic_3),
					"id" to category1,
					"color" to "one",
					"index" to 0,
					"work" to true,
					"public" to true
				)
			)
		activity.firestore.collection("User")
			.document(user.uid)
			.collection("category_list")
			.document(category2)
			.set(
				mapOf(
					"title" to activity.getString(R.string.Basic_1),
					"id" to category2,
					"color" to "two",
					"index" to 1,
					"work" to false,
					"public" to true
				)
			)
			.addOnSuccessListener(TaskSuccessListener(DispatchLambda(3, activity, userInfo), 0))
	}
}
