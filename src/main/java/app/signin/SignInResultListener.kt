/*
 * Handles a completed sign-in. On success it reads the user's User document and passes it, with
 * the current user, to SignStepListener; on failure it only logs. Mode 0 continues with step 3,
 * and any other mode with step 1.
 */
package app.signin

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.brivotra.android.milestone.ui.sign.SignFragment

class  SignInResultListener(private val fragment:SignFragment,private val mode:Int):OnCompleteListener<AuthResult>{

    override fun onComplete(task: Task<AuthResult>) {
        when(mode) {
            0->{
                if( task.isSuccessful){
                    val user = fragment.auth.currentUser
                    fragment.firestore.collection("User").document(user?.uid.toString()).get().addOnSuccessListener(SignStepListener(fragment,user,3))
                }else {
                    Log.e("googleSignFail", task.exception?.message.toString())
                }
            }
            else->{
                if( task.isSuccessful){
                    // The profile id is saved as the nickname before the read starts; a null
                    // additionalUserInfo makes the !! throw.
                    fragment.getViewModel().nickname.value = task.result.additionalUserInfo!!.profile?.get("id")?.toString()
                    val user = fragment.auth.currentUser
                    fragment.firestore.collection("User").document(user?.uid.toString()).get().addOnSuccessListener(SignStepListener(fragment,user,1))
                }else {
                    Log.e("facebookSignFail", task.exception?.message.toString())
                }
            }

        }
    }
}
