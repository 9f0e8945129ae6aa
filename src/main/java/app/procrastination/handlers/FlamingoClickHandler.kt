/*
 * Records the "Flamingo" answer to the fear-of-falling question and routes the user to the test
 * result, possibly through an interstitial. The map with the timestamp and type is written with
 * set to the document named after today's ISO date, so a retake on the same day replaces it, and
 * the write is not awaited. The coroutine then marks the option, checks sign-in and isPaid, and
 * either launches the result at once or shows the interstitial with InterstitialCallback variant
 * 0.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.MiscHelpers
import com.google.firebase.Timestamp
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionFearFallingFragment
import java.time.LocalDate
import kotlinx.coroutines.launch

class FlamingoClickHandler(private val fragment : QuestionFearFallingFragment) : (View) -> Unit {
    override fun invoke(view : View) {
        fragment.viewModel.procrastinationType.i("Flamingo")
        // The !! throws if the value is null, so nothing is written in that case.
        val db = fragment.viewModel.firestore.d()!!
        val userCollection = db.collection("User")
        val uid = fragment.viewModel.firebaseAuth.d()?.currentUser?.uid
        val docRef = MiscHelpers.setSubCollection(uid, userCollection, "crastination_test_list").document(LocalDate.now().toString())
        val waterConsumptionEntity = mapOf("date" to Timestamp.now(), "type" to "Flamingo")

        docRef.set(waterConsumptionEntity)

        fragment.lifecycleScope.launch {
            view.background = fragment.resources.getDrawable(R.drawable.scheduler_accepted_button, null)
            // Passing the drawable as the top compound drawable places the check icon above the
            // option text.
            fragment.binding.crastinationQ11firstText.setCompoundDrawablesWithIntrinsicBounds(null, fragment.resources.getDrawable(R.drawable.baseline_check_24, null), null, null)
            val auth = fragment.viewModel.firebaseAuth.d()
            // The interstitial is shown only to anonymous users or when isPaid is false
            if (auth?.currentUser?.isAnonymous != true && fragment.viewModel.isPaid.d() != false) {
                // A null isPaid counts as premium here, so signed-in users without that value
                // go straight to the result.
                QuestionFearFallingFragment.launchTestResult(fragment)
            } else {
                // googleInterstitialAd is a mutable property of the fragment, and
                // InterstitialCallback sets it to null, so this check cannot smart-cast and each
                // later use keeps the ?. call.
                if (fragment.googleInterstitialAd != null) {
                    fragment.googleInterstitialAd?.show(fragment.requireActivity())
                    fragment.googleInterstitialAd?.fullScreenContentCallback = InterstitialCallback(fragment, 0)
                } else {
                    QuestionFearFallingFragment.loadInterstitialAd(fragment)
                }
            }
        }
    }
}
