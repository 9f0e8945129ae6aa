/*
 * Finishes sign-up in two stages chosen by kind. Any kind other than 0, as passed after the
 * profile save, clears the password and queries the user's category list, then feeds the result to
 * a new instance with kind 0. Kind 0 checks that snapshot. An empty list gets two default
 * categories, and success of the second write hands off through DispatchLambda kind 18. Otherwise
 * it logs the tutorial event, marks sign-up done in shared preferences and opens the scheduler.
 */
package app.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.callbacks.TaskSuccessListener
import app.callbacks2.DispatchLambda
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import java.util.UUID

class SignUpCompletionCallback(private val firestore: FirebaseFirestore,
                               private val info: UserInfo,
                               private val activity: SignUpActivity,
                               private val kind: Int) : (Any?) -> Unit {

    /**
     * p1 is the task result. It is a QuerySnapshot for kind 0 and is ignored for any other kind.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Only the document count matters here. Mapping to Goal just measures whether any
                // category exists.
                if ((p1 as QuerySnapshot).toObjects(Goal::class.java).size == 0) {
                    // Each UUID serves both as the document id and as the stored "id" field.
                    val id1 = UUID.randomUUID().toString()
                    val id2 = UUID.randomUUID().toString()
                    // This first write has no listener, so the hand-off does not wait for it.
                    firestore.collection("User").document(info.id).collection("category_list").document(id1)
                        .set(
                            mapOf(
                                "title" to activity.getString(R.string.category_one_title),
                                "id" to id1,
                                "color" to "one",
                                "index" to 0,
                                "public" to true,
                                "work" to false
                            )
                        )
                    // The second write's success opens the scheduler (DispatchLambda kind 18).
                    firestore.collection("User").document(info.id).collection("category_list").document(id2)
                        .set(
                            mapOf(
                                "title" to activity.getString(R.string.category_two_title),
                                "id" to id2,
                                "color" to "two",
                                "index" to 1,
                                "public" to true,
                                "work" to false
                            )
                        ).addOnSuccessListener(TaskSuccessListener(DispatchLambda(activity, 18), 8))
                }
                else {
                    val i = Intent(activity, SchedulerActivity::class.java)
                    i.putExtra("type", "sign")
                    val bundle = Bundle()
                    bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                    bundle.putString("email", activity.auth.currentUser?.email.toString())
                    activity.analytics.logEvent("tutorial_page_access", bundle)
                    val sharePref = activity.getSharedPreferences("signUp", Context.MODE_PRIVATE)
                    with (sharePref.edit()) {
                        putBoolean("signUp", true)
                        // commit() writes synchronously, so the flag is saved before the activity
                        // switch.
                        commit()
                    }
                    activity.startActivity(i)
                    // Closes this activity and the ones below it in the task, so back does not
                    // return to sign-up.
                    activity.finishAffinity()
                }
            }
            else -> {
                firestore.collection("User").document(info.id).collection("category_list")
                    .get()
                    .addOnSuccessListener(SignUpCompletionCallback(firestore, info, activity, 0))
                // Runs right after the query is started, not after it returns.
                activity.viewModel.password.value = ""
            }
        }
    }
}
