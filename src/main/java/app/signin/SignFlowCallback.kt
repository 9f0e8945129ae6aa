/*
 * Finishes the sign-in flow once a Firestore read succeeds, with the mode choosing the step. Modes
 * 0 and 3 rewrite the stored User document with a new email and without expireDate, then leave the
 * sign screen. The other modes clear the activity task and open SchedulerActivity; modes 2, 5 and
 * the rest first launch a background job for each plan that still needs a reminder. The snapshot
 * type must match the mode, or the cast throws.
 */
package app.signin

import android.content.Intent
import android.view.View
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.sign.SignFragment
import androidx.navigation.fragment.findNavController
import java.time.LocalDate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignFlowCallback(private val fragment:SignFragment, private val mode:Int):(Any?)-> Unit{
    override fun invoke(dataSnapshot: Any?) {
        when (mode) {
            0 -> {
                // If the document does not exist, data is null and the !! below throws. Because
                // set replaces the whole document, only the filtered copy remains.
                val result=(dataSnapshot as DocumentSnapshot).data
                result?.put("email", "FACEBOOK-"+fragment.getViewModel().nickname.value)
                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                    .set(result?.filterKeys {
                        it!="expireDate"
                    }!!)
                fragment.binding.iconView.visibility= View.INVISIBLE
                // Navigating only while the sign screen is current keeps a late callback from
                // firing the action from another destination.
                if (fragment.findNavController().currentDestination?.id ==R.id.signFragment){
                    fragment.findNavController().navigate(R.id.action_login, null)
                }
            }
            1 -> {
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                // finishAffinity closes this task's activities first, so back does not return to
                // the sign screen.
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
            }
            //Check Plans
            2 -> {
                // Kept are plans with a reminder that either have a repeat rule, have no false day
                // in rpt_day (an empty map also passes), or cover today within st_date..ed_date
                // inclusive. The dates are parsed only when both earlier checks fail, so a one-off
                // plan needs ISO dates.
                val plans = (dataSnapshot as QuerySnapshot).toObjects(ActionPlan::class.java).filter {
                    it.reminder.isNotEmpty() &&
                            (it.rpt_rule.isNotEmpty() || !it.rpt_day.containsValue(false) || LocalDate.now() in LocalDate.parse(it.st_date)..LocalDate.parse(it.ed_date))
                }

                for (plan in plans) {
                    // Each job runs in GlobalScope, so it outlives the fragment, and the activity
                    // started next is not held back by it.
                    GlobalScope.launch {
                        ActionPlanSignCoroutine(fragment, plan)()
                    }

                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                // A true loading flag adds type=membership to the intent.
                if(fragment.getViewModel().loading.value==true){
                    intent.putExtra("type","membership")
                }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)

            }
            3 -> {
                val result=(dataSnapshot as DocumentSnapshot).data
                // Unlike mode 0, the email comes from the auth user; a null email is written as
                // the text null.
                result?.put("email", fragment.auth.currentUser?.email.toString())
                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                    .set(result?.filterKeys {
                        it!="expireDate"
                    }!!)
                fragment.binding.iconView.visibility= View.INVISIBLE
                if (fragment.findNavController().currentDestination?.id ==R.id.signFragment){
                    fragment.findNavController().navigate(R.id.action_login, null)
                }
            }
            4 -> {

                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)

            }
            5 -> {
                // Same filter as mode 2; only the per-plan job differs.
                val plans = (dataSnapshot as QuerySnapshot).toObjects(ActionPlan::class.java).filter {
                    it.reminder.isNotEmpty() &&
                            (it.rpt_rule.isNotEmpty() || !it.rpt_day.containsValue(false) || LocalDate.now() in LocalDate.parse(it.st_date)..LocalDate.parse(it.ed_date))
                }

                for (plan in plans) {
                    GlobalScope.launch {
                        showPlanCoroutine(fragment, plan)
                    }

                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                if(fragment.getViewModel().loading.value==true){
                    intent.putExtra("type","membership")
                }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
            }

            else->{
                // Same filter as mode 2, run here with showActionPlanCoroutine.
                val plans = (dataSnapshot as QuerySnapshot).toObjects(ActionPlan::class.java).filter {
                    it.reminder.isNotEmpty() &&
                            (it.rpt_rule.isNotEmpty() || !it.rpt_day.containsValue(false) || LocalDate.now() in LocalDate.parse(it.st_date)..LocalDate.parse(it.ed_date))
                }

                for (plan in plans) {
                    GlobalScope.launch {
                        showActionPlanCoroutine(fragment, plan)
                    }

                }
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                if(fragment.getViewModel().loading.value==true){
                    intent.putExtra("type","membership")
                }
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)

            }
        }
    }
}
