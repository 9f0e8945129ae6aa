/*
 * Handles the sign-up profile screen's buttons, chosen by index. Index 0 clears the password and
 * goes back. Any other index checks the first name, logs an analytics event, builds a UserInfo
 * from the view-model fields and writes it to the user's Firestore document. That write's success
 * goes to SignUpCompletionCallback with kind 1, which continues with category setup.
 */
package app.signin

import android.os.Bundle
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ChatBotSetting
import com.brivotra.android.milestone.model.SocialInfo
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.sign.SignUpActivity

class SignUpClickListener(private val param: SignUpActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                param.viewModel.password.value = ""
                param.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Only the first name is required. A blank one sets the warning message, and
                // nothing is saved.
                if (param.viewModel.firstName.value.isNullOrBlank()) {
                    param.viewModel.warningMessage.value = "warning"
                }
                else {
                    param.viewModel.warningMessage.value = "not warning"
                    param.viewModel.warningNote.value = "not warning"
                    val bundle = Bundle()
                    // A null current user makes these analytics fields the text "null".
                    bundle.putString("uid", param.auth.currentUser?.uid.toString())
                    bundle.putString("email", param.auth.currentUser?.email.toString())
                    param.analytics.logEvent("profile_complete_button_click", bundle)
                    // Without an email the record gets a key built from the nickname, so nickname
                    // "sam" gives "FACEBOOK-sam".
                    val email = when (param.auth.currentUser?.email.isNullOrBlank()) {
                        true -> "FACEBOOK-"+param.viewModel.nickname.value
                        else -> param.auth.currentUser!!.email.toString()
                    }
                    // The arguments are positional, so their order must match UserInfo's
                    // constructor. The four zeros and the social and chatbot settings are fixed
                    // starting values.
                    val userInfo = UserInfo(
                        email,
                        param.auth.currentUser?.uid.toString(),
                        param.viewModel.firstName.value.toString(),
                        param.viewModel.lastName.value.toString(),
                        when (param.viewModel.city.value.isNullOrBlank()) {
                            // Blank city and address are stored as "" instead of the "null" that
                            // toString() would give.
                            true -> ""
                            else -> param.viewModel.city.value.toString()
                        },
                        when (param.viewModel.address.value.isNullOrBlank()) {
                            true -> ""
                            else -> param.viewModel.address.value.toString()
                        },
                        when (param.viewModel.phone.value.isNullOrBlank()) {
                            // A blank phone field stores 0. When the answer is "Y" the number is
                            // multiplied by 12, so "5" becomes 60. Text that is not a number also
                            // stores 0.
                            true -> 0
                            else -> when (param.viewModel.answer.value) {
                                "Y" -> param.viewModel.phone.value?.toIntOrNull()?.times(12)
                                else -> param.viewModel.phone.value?.toIntOrNull()
                            } ?: 0
                        },
                        0,
                        0,
                        0,
                        0,
                        socialInfo = SocialInfo(true, true, 0),
                        chatBotSetting = ChatBotSetting()
                    )
                    val firestore = FirebaseFirestore.getInstance()
                    // The document id is the uid, so a repeated sign-up overwrites the same
                    // record.
                    firestore.collection("User").document(userInfo.id).set(userInfo)
                        .addOnSuccessListener(SignUpCompletionCallback(firestore, userInfo, param, 1))
                }
            }
        }
    }
}
