/*
 * Runs the steps of the sign-in flow for a SignInFragment, one step per kind. A step often starts
 * a Firebase request whose success listener wraps a new SignInStepHandler with the next kind. Kind
 * 5 starts from an AuthResult and either loads the User document (kind 3) or sends a verification
 * email and then navigates (kind 4). Kind 3 then starts the existing-user coroutine, or seeds two
 * categories and continues with kind 1. Kind 2 and the default kind filter fetched action plans,
 * launch one coroutine per plan and open SchedulerActivity.
 */
package app.signin

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.TaskSuccessListener
import app.startup.LogFailureListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.sign.SignInFragment
import androidx.navigation.fragment.findNavController
import java.time.LocalDate
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Lambda base is given arity 1 to match invoke's single argument. Each kind casts o to its own
 * type, so every kind must receive the result type its branch expects.
 */
class SignInStepHandler(
    private val fragment: SignInFragment,
    private val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                // finishAffinity closes this activity and those under it in the task with the same
                // affinity, and SchedulerActivity is started after that.
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
                Unit
            }
            1 -> {
                // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                // destroyed.
                fragment.lifecycleScope.launch { NewUserSignInCoroutine(fragment)() }
                Unit
            }
            2 -> {
                val list = mutableListOf<ActionPlan>()
                val listBeforeFilter = (o as QuerySnapshot).toObjects(ActionPlan::class.java)
                // A plan is kept only if its reminder is non-empty and one more test holds:
                // rpt_rule is non-empty, rpt_day has no false value (an empty map passes), or
                // today lies within st_date..ed_date inclusive. The dates are parsed only when the
                // first two tests fail. A start after the end gives an empty range, so the plan is
                // dropped.
                listBeforeFilter.forEach { plan ->
                    if (plan.reminder.isNotEmpty() &&
                        (plan.rpt_rule.isNotEmpty() || !plan.rpt_day.containsValue(false) ||
                                LocalDate.now() in LocalDate.parse(plan.st_date)..LocalDate.parse(plan.ed_date))
                    ) {
                        list.add(plan)
                    }
                }
                // GlobalScope coroutines are not tied to the fragment, so they are not cancelled
                // when finishAffinity below closes it.
                list.forEach { plan ->
                    GlobalScope.launch { ActionPlanCoroutine(fragment, plan)() }

                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                // The extra is added only when isMembership is exactly true, so null and false
                // both open the scheduler without it.
                if (fragment.viewModel.isMembership.value == true) { intent.putExtra("type", "membership") }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
                Unit
            }
            3 -> {
                val documentSnapshot = o as DocumentSnapshot
                fragment.binding.signInLoadingImg.visibility = View.INVISIBLE
                fragment.viewModel.statusMessage.value = ""
                val userInfo = documentSnapshot.toObject(UserInfo::class.java)
                when {
                    // A null UserInfo, a blank name, or a name stored as the text "null" all count
                    // as a new user and take the else branch.
                    !userInfo?.name.isNullOrBlank() && userInfo?.name.toString() != "null" -> {
                        fragment.binding.apply {
                            errorView.visibility = View.INVISIBLE
                            fragment.lifecycleScope.launch { ExistingUserSignInCoroutine(fragment)() }
                        }
                    }
                    else -> {
                        // Each category uses one random UUID as both its document id and its id
                        // field. Only the second write has a success listener, so kind 1 starts
                        // once that write succeeds, without waiting for the first.
                        val generatedWorkId = UUID.randomUUID().toString()
                        fragment.firestore.collection("User").document(fragment.firebaseAuth.currentUser!!.uid)
                            .collection("category_list").document(generatedWorkId).set(
                                mapOf(
                                    "title" to fragment.getString(R.string.LMT_category_work),
                                    "id" to generatedWorkId,
                                    "color" to "one", "index" to 0, "work" to true, "public" to true
                                ))

                        val generatedSelfId = UUID.randomUUID().toString()
                        fragment.firestore.collection("User").document(fragment.firebaseAuth.currentUser!!.uid)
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
                val action = SignUpToVerifyAction(fragment.viewModel.email.value.toString())
                fragment.findNavController().navigate(action)
                Unit
            }
            5 -> { //authResult 
                val userInfo = (o as AuthResult).user!!
                if (userInfo.isEmailVerified) {
                    fragment.firestore.collection("User").document(fragment.firebaseAuth.currentUser!!.uid)
                        .get().addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 3), 25))
                } else {
                    fragment.firebaseAuth.currentUser?.sendEmailVerification()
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
                // Filters the plans the same way as kind 2, but each plan runs
                // SignInActionPlanCoroutine, called with the launched coroutine's scope.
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
                    GlobalScope.launch { SignInActionPlanCoroutine(fragment, plan)(this) }
                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                if (fragment.viewModel.isMembership.value == true) { intent.putExtra("type", "membership") }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
                Unit
            }
        }
    }
}
