/*
 * Fetches the signed-in user's email field from their Firestore document, suspending until it
 * arrives, then wires both error-dialog buttons; the second button's callback receives the email
 * and reportTag.
 */
package app.purchase

import app.callbacks.UiCallback
import app.callbacks2.DispatchLambda
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import kotlinx.coroutines.tasks.await
import app.messages.setOnSingleClickListener

suspend fun ErrorHandleDialogActivity.loadErrorDialogEmail(reportTag: String) {
    fireStore.collection("User").document(auth.currentUser?.uid.toString()).get()
        .await().get("email").run {
            binding.firstButton.setOnSingleClickListener(
                DispatchLambda(this@loadErrorDialogEmail, 25)
            )
            // Inside run, this is the fetched email value, which is null if the field is absent.
            binding.secondButton.setOnSingleClickListener(
                UiCallback(12, this@loadErrorDialogEmail, this, reportTag),
            )
        }
}
