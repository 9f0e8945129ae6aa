/*
 * Handles the three buttons of the daily-time setup screen, picking the behaviour from the action
 * code given at construction. Action 0 reads four hour and minute pairs from the fragment's view
 * model, turns each into a minute count, builds a UserInfo profile and writes it to the "User"
 * Firestore collection. Action 1 only opens a skip confirmation dialog, whose skip button is
 * another instance of this class with action 2. That branch saves the same profile with all four
 * daily times set to zero. Every branch logs an analytics event carrying the current uid and
 * email.
 */
package app.signin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import app.callback.DialogDismissClickListener
import app.dispatch2.DispatchLambda
import app.helpers.AlertDialogBuilder
import app.helpers.AlertDialogParams
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.sign.SetDailyTimeFragment

class DailyTimeClickListener(private val fragment: SetDailyTimeFragment, private val fireStore: FirebaseFirestore, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // Any action other than 0 or 1 falls into the else branch, so action 2 is simply one such
        // value.
        when(action) {
            0 -> {

                val hour1 = fragment.viewModel.hour1.value
                // A null or blank field counts as 0, but text that is not a whole number makes
                // toInt throw and ends the click.
                val hour1Int = if(hour1.isNullOrBlank()) 0 else hour1.toInt()
                val minute1 = fragment.viewModel.minute1.value
                val minute1Int = if (minute1.isNullOrBlank()) 0 else minute1.toInt()
                // For example, hour1 "7" and minute1 "30" give 7 * 60 + 30 = 450.
                val dailyTime1 = hour1Int * 60 + minute1Int

                val hour2 = fragment.viewModel.hour2.value
                val hour2Int = if(hour2.isNullOrBlank()) 0 else hour2.toInt()
                val minute2 = fragment.viewModel.minute2.value
                val minute2Int = if (minute2.isNullOrBlank()) 0 else minute2.toInt()
                val dailyTime2 = hour2Int * 60 + minute2Int

                val hour3 = fragment.viewModel.hour3.value
                val hour3Int = if(hour3.isNullOrBlank()) 0 else hour3.toInt()
                val minute3 = fragment.viewModel.minute3.value
                val minute3Int = if (minute3.isNullOrBlank()) 0 else minute3.toInt()
                val dailyTime3 = hour3Int * 60 + minute3Int

                val hour4 = fragment.viewModel.hour4.value
                val hour4Int = if(hour4.isNullOrBlank()) 0 else hour4.toInt()
                val minute4 = fragment.viewModel.minute4.value
                val minute4Int = if (minute4.isNullOrBlank()) 0 else minute4.toInt()
                val dailyTime4 = hour4Int * 60 + minute4Int

                // The document key is the email when there is one; otherwise it is "FACEBOOK-"
                // plus facebookId, which becomes "FACEBOOK-null" if that value is null.
                val id = if(fragment.auth.currentUser?.email.isNullOrBlank()) "FACEBOOK-" + fragment.viewModel.facebookId.value else fragment.auth.currentUser!!.email.toString()
                // With no signed-in user, toString on the null uid stores the text "null".
                val uid = fragment.auth.currentUser?.uid.toString()
                // Unlike phone and address, which fall back to "", a null first or last name is
                // stored as the text "null".
                val firstName = fragment.viewModel.firstName.value.toString()
                val lastName = fragment.viewModel.lastName.value.toString()
                val phone = if(fragment.viewModel.phone.value.isNullOrBlank()) "" else fragment.viewModel.phone.value.toString()
                val address = if(fragment.viewModel.address.value.isNullOrBlank()) "" else fragment.viewModel.address.value.toString()
                // an age given in years ("Y") is stored in months
                val age = if(!fragment.viewModel.ageValue.value.isNullOrBlank()) run {
                    // For example, ageValue "3" with unit "Y" gives 36; any other unit keeps the
                    // number as entered.
                    if(fragment.viewModel.ageUnit.value == "Y"){
                        fragment.viewModel.ageValue.value!!.toInt() * 12
                    }
                    else{
                        fragment.viewModel.ageValue.value!!.toInt()
                    }
                } else 0

                // The four minute totals follow age in the constructor's argument order.
                val userInfo = UserInfo(id, uid, firstName, lastName, phone, address, age, dailyTime1, dailyTime2, dailyTime3, dailyTime4)

                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                // The event is logged before the write starts, so it is recorded even if the save
                // later fails.
                fragment.analytics.logEvent("daily_time_save_button_click", bundle)

                // Once the profile is stored, the default categories are checked and the tutorial
                // opens (DispatchLambda kind 10).
                fireStore.collection("User").document(userInfo.id).set(userInfo)
                    .addOnSuccessListener(Function1SuccessListener(DispatchLambda(10, userInfo, fragment), 7))
            }
            // Skipping saves nothing here; the dialog asks the user to confirm first.
            1 -> {
                val bundle2 = Bundle()
                bundle2.putString("uid", fragment.auth?.currentUser?.uid.toString())
                bundle2.putString("email", fragment.auth?.currentUser?.email.toString())
                fragment.analytics.logEvent("daily_time_skip_button_click", bundle2)

                // The view is inflated without a parent and then handed to the builder's params as
                // the dialog content.
                val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_daily_time, null)
                val dialogBuilder = AlertDialogBuilder(fragment.mContext, R.style.AlertDialogTheme)

                (dialogBuilder.params as AlertDialogParams).view = dialogView
                // The view must be set on the params before create, or the dialog is built without
                // it.
                val dialog = dialogBuilder.create()

                // The show listener logs a setup-page access event each time this dialog appears.
                dialog.setOnShowListener(SetupPageShowListener(fragment))

                // The return button gets a DialogDismissClickListener bound to this dialog.
                dialogView.findViewById<Button>(R.id.returnPage).setOnClickListener(
                    DialogDismissClickListener(dialog, 3)
                )

                // Confirming the skip reuses this class with action 2, which saves the profile
                // without daily times.
                dialogView.findViewById<Button>(R.id.skip).setOnClickListener(
                    DailyTimeClickListener(fragment, fireStore, 2)
                )

                dialog.window?.setGravity(Gravity.CENTER)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.show()
            }
            else -> {
                val bundle3 = Bundle()
                bundle3.putString("uid", fragment.auth?.currentUser?.uid.toString())
                bundle3.putString("email", fragment.auth?.currentUser?.email.toString())
                fragment.analytics.logEvent("daily_time_popup_skip_button_click", bundle3)

                val id = if(fragment.auth.currentUser?.email.isNullOrBlank()) "FACEBOOK-" + fragment.viewModel.facebookId.value else fragment.auth.currentUser!!.email.toString()
                // Unlike action 0, the uid uses !!, so a missing user throws here instead of
                // storing "null".
                val uid = fragment.auth.currentUser!!.uid
                val firstName = fragment.viewModel.firstName.value.toString()
                val lastName = fragment.viewModel.lastName.value.toString()
                val phone = if(fragment.viewModel.phone.value.isNullOrBlank()) "" else fragment.viewModel.phone.value.toString()
                val address = if(fragment.viewModel.address.value.isNullOrBlank()) "" else fragment.viewModel.address.value.toString()
                // an age given in years ("Y") is stored in months
                val age = if(!fragment.viewModel.ageValue.value.isNullOrBlank()) run {
                    if(fragment.viewModel.ageUnit.value == "Y"){
                        fragment.viewModel.ageValue.value!!.toInt() * 12
                    }
                    else{
                        fragment.viewModel.ageValue.value!!.toInt()
                    }
                } else 0

                // All four daily times are saved as 0.
                val userInfo = UserInfo(id, uid, firstName, lastName, phone, address, age, 0, 0, 0, 0)

                // The key is built the same way as in action 0, so set overwrites any profile
                // already stored under that id.
                fireStore.collection("User").document(userInfo.id).set(userInfo)
                    .addOnSuccessListener(Function1SuccessListener(DispatchLambda(10, userInfo, fragment), 7))
            }
        }
    }
}
