/*
 * Records a Flamingo result. It sets procrastinationType, stores a timestamped document under the
 * user's crastination_test_list sub-collection, and then launches ShowStressAdSecondaryCoroutine,
 * which marks the second option.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment
import app.helpers.MiscHelpers
import kotlinx.coroutines.launch
import java.time.LocalDate

class SaveFlamingoResultClick(val fragment: QuestionStressManagementFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            viewModel.procrastinationType.value = "Flamingo"
            val db = (viewModel.firestore.value!!).collection("User")
            val userRef = MiscHelpers.subCollection((viewModel.firebaseAuth.value?.currentUser?.uid),db,"crastination_test_list")
                .document(LocalDate.now().toString())
            userRef.set(hashMapOf("date" to com.google.firebase.Timestamp.now(), "type" to "Flamingo"))
            lifecycleScope.launch {
                ShowStressAdSecondaryCoroutine(view,fragment).run()
            }
        }
    }
}
