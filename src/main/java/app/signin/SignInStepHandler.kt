package app.signin

import android.content.Intent
import android.view.View
import androidx.lifecycle.t0_2
import app.startup.LogFailureListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.sign.SignInFragment
import fi.j
import java.time.LocalDate
import java.util.UUID
import yg.h1_2
import yg.l0_2

/**
 * kind selects the step. o is the previous task's result, cast per kind: QuerySnapshot for 2 and
 * the default branch, DocumentSnapshot for 3, AuthResult for 5.
 */
class SignInStepHandler(
    private val fragment: SignInFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                // finishAffinity closes this activity and those below it in the task before
                // SchedulerActivity starts, so Back cannot return to sign-in.
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
                Unit
            }
            1 -> {
                l0_2.x(t0_2.g(fragment), null, null, NewUserSignInCoroutine(fragment, null), 3)
                Unit
            }
            2 -> {
                val list = mutableListOf<ActionPlan>()
                val listBeforeFilter = (o as QuerySnapshot).toObjects(ActionPlan::class.java)
                // A plan is kept only if it has a reminder and also has a repeat rule, has every
                // rpt_day true, or has today inside st_date..ed_date (both ends inclusive). The
                // dates are parsed only when the first two tests fail, and they must be ISO
                // yyyy-MM-dd or parse throws.
                listBeforeFilter.forEach { plan ->
                    if (plan.reminder.isNotEmpty() &&
                        (plan.rpt_rule.isNotEmpty() || !plan.rpt_day.containsValue(false) ||
                                LocalDate.now() in LocalDate.parse(plan.st_date)..LocalDate.parse(plan.ed_date))
                    ) {
                        list.add(plan)
                    }
                }
                // One coroutine is launched per kept plan. None is awaited before navigation.
                list.forEach { plan ->
                    l0_2.x(h1_2.b, null, null,
                        ActionPlanCoroutine( fragment, plan, null
                        ), 3)

                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                // The "membership" extra is added only when isMembership is exactly true; null
                // counts as false.
                if (fragment.viewModel.isMembership.d() == true) { intent.putExtra("type", "membership") }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
                Unit
            }
            3 -> {
                val documentSnapshot = o as DocumentSnapshot
                fragment.binding.clearIcon.visibility = View.INVISIBLE
                fragment.viewModel.statusMessage.i("")
                val userInfo = documentSnapshot.toObject(UserInfo::class.java)
                when {
                    // A name stored as the text "null" counts as missing, so that user takes the
                    // new-user path.
                    !userInfo?.name.isNullOrBlank() && userInfo?.name.toString() != "null" -> {
                        fragment.binding.apply {
                            errorView.visibility = View.INVISIBLE
                            l0_2.x(t0_2.g(fragment), null, null, ExistingUserSignInCoroutine(fragment, null), 3)
                        }
                    }
                    else -> {
                        // A new user gets two default categories, work at index 0 and self at
                        // index 1. Each uses a random UUID as both document key and "id". Only the
                        // second write's success continues to step 1.
                        val generatedWorkId = UUID.randomUUID().toString()
                        fragment.fireStore.collection("User").document(fragment.auth.currentUser!!.uid)
                            .collection("category_list").document(generatedWorkId).set(
                                mapOf(
                                    "title" to fragment.getString(R.string.LMT_category_work),
                                    "id" to generatedWorkId,
                                    "color" to "one", "index" to 0, "work" to true, "public" to true
                                ))

                        val generatedSelfId = UUID.randomUUID().toString()
                        fragment.fireStore.collection("User").document(fragment.auth.currentUser!!.uid)
                            .collection("category_list").document(generatedSelfId).set(
                                mapOf("title" to fragment.getString(R.string.LMT_category_self),
                                    "id" to generatedSelfId,
                                    "color" to "two", "index" to 1, "work" to false, "public" to true))
                            .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 1), 27))
                    }
                }
                Unit
            }
            4 -> {
                val action = SignUpToVerifyAction(fragment.viewModel.email.d().toString())
                j.g(fragment).o(action)
                Unit
            }
            5 -> { //authResult 
                val userInfo = (o as AuthResult).user!!
                // A verified user loads the User document and continues at step 3. An unverified
                // user gets a new verification mail, then step 4 opens the verify screen with the
                // entered email.
                if (userInfo.isEmailVerified) {
                    fragment.fireStore.collection("User").document(fragment.auth.currentUser!!.uid)
                        .get().addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 3), 25))
                } else {
                    fragment.auth.currentUser?.sendEmailVerification()
                        ?.addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 4), 26))
                        ?.addOnFailureListener(LogFailureListener(13))
                }
                Unit
            }
            6 -> {
                fragment.binding.subtitleView.apply {
                    text = fragment.mContext.getString(R.string.sign_password_note)
                    visibility = View.VISIBLE
                }
                Unit
            }
            else -> {
                // Same filter as kind 2, but kept plans go to SignInActionPlanCoroutine.
                val list = mutableListOf<ActionPlan>()
                val listBeforeFilter = (o as QuerySnapshot).toObjects(ActionPlan::class.java)
                listBeforeFilter.forEach { plan ->
                    if (plan.reminder.isNotEmpty() &&
                        (plan.rpt_rule.isNotEmpty() || !plan.rpt_day.containsValue(false) ||
                                LocalDate.now() in LocalDate.parse(plan.st_date)..LocalDate.parse(plan.ed_date))
                    ) {
                        list.add(plan)
                    }
                }
                list.forEach { plan ->
                    l0_2.x(h1_2.b, null, null,
                    SignInActionPlanCoroutine( fragment, plan, null), 3
                    )
                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                if (fragment.viewModel.isMembership.d() == true) { intent.putExtra("type", "membership") }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
                Unit
            }
        }
    }
}
