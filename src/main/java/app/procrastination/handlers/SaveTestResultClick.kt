/*
 * A click handler for the final answer that passes "Penguin" to the view model's
 * procrastinationType. It also writes a Firestore document under the user's crastination_test_list
 * with a timestamp and the type, then starts launchResultAd in the fragment's lifecycle scope.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.MiscHelpers
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionSatisfiedFragment
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlin.collections.mapOf

class SaveTestResultClick(private val fragment : QuestionSatisfiedFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.procrastinationType.i("Penguin")
        // A null firestore value throws here. The write is not awaited, so the ad flow below
        // starts whether or not it succeeds.
        fragment.viewModel.firestore.value!!.collection("User")
            .run {
                val auth = fragment.viewModel.firebaseAuth.value
                MiscHelpers.subCollection(auth?.currentUser?.uid, this, "crastination_test_list")
            }
            .document(LocalDate.now().toString())
            .set( mapOf("date" to Timestamp.now(), "type" to "Penguin"))
        fragment.lifecycleScope.launch {
            launchResultAd(fragment, view)
        }
    }
}
