/*
 * Records a Duck result. It sets the view model's procrastinationType, writes the current
 * timestamp and type under the user's crastination_test_list sub-collection, and then launches
 * ShowStressAdCoroutine for the error look and the result-or-ad step.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment
import app.helpers.MiscHelpers
import kotlinx.coroutines.launch
import java.time.LocalDate

class SaveDuckResultClick(val fragment: QuestionStressManagementFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            viewModel.procrastinationType.value = "Duck"
            val db = (viewModel.firestore.value!!).collection("User")
            val userRef = MiscHelpers.subCollection((viewModel.firebaseAuth.value?.currentUser?.uid),db,"crastination_test_list")
                .document(LocalDate.now().toString())
            userRef.set(hashMapOf("date" to com.google.firebase.Timestamp.now(), "type" to "Duck"))
            lifecycleScope.launch {
                ShowStressAdCoroutine(view,fragment).run()
            }
        }
    }
}
