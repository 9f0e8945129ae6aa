/*
 * Handles the result of linking a credential to the account. On success it loads the Firestore
 * User document and passes it to SignFlowCallback; on a known conflict it switches to a sign-in
 * dialog; otherwise it logs. Mode 0 and every other mode differ in which uid is read, the callback
 * mode and the nickname step.
 */
package app.signin

import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.brivotra.android.milestone.ui.sign.SignFragment

class CredentialLinkListener(private val fragment:SignFragment,private val credential:AuthCredential,private val mode:Int):OnCompleteListener<AuthResult>{

    override fun onComplete(task: Task<AuthResult>) {
        when(mode){
            0->{
                if(task.isSuccessful){
                    val update= task.result.user
                    fragment.firestore.collection("User").document(update?.uid.toString()).get().addOnSuccessListener(SignFlowCallback(fragment,3))
                }else{
                    // The conflict is recognised only by this exact message text. It hides the
                    // icon and retries the same credential through the sign-in dialog, while any
                    // other failure is only logged.
                    if (task.exception?.message.toString()=="This credential is already associated with a different user account."){
                        fragment.binding.iconView.visibility= View.GONE
                        fragment.showSignInDialog(credential)
                    }
                    Log.e("guestLinkFail", task.exception?.message.toString())
                }
            }
            //Facebook
            else->{
                if(task.isSuccessful){
                    // The profile id must be stored before the read, because SignFlowCallback mode
                    // 0 builds the email from this nickname. A null additionalUserInfo makes the
                    // !! throw.
                    fragment.getViewModel().nickname.value= task.result.additionalUserInfo!!.profile?.get("id")?.toString()
                    fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString()).get().addOnSuccessListener(SignFlowCallback(fragment,0))
                }else{
                    if (task.exception?.message.toString()=="This credential is already associated with a different user account."){
                        fragment.binding.iconView.visibility= View.GONE
                        fragment.showSignInDialog(credential)
                    }
                    Log.e("facebookLinkFail", task.exception?.message.toString())
                }
            }

        }

    }


}
