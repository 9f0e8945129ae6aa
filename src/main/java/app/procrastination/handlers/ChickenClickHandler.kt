/*
 * Records the "Chicken" answer to the fear-of-falling question, then marks the chosen option and
 * moves the user on. A Firestore document keyed by today's date, under the user's
 * crastination_test_list subcollection, gets the type and a timestamp, and the write is not
 * awaited. A coroutine on the fragment's lifecycle then either launches the test result after 300
 * ms or goes through the interstitial. In that case InterstitialCallback with variant 1 launches
 * the result once the ad is dismissed.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.MiscHelpers
import com.google.firebase.Timestamp
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionFearFallingFragment
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChickenClickHandler(private val fragment : QuestionFearFallingFragment) : (View) -> Unit {
    override fun invoke(view : View) {
        fragment.viewModel.procrastinationType.i("Chicken")
        // The !! throws a NullPointerException when the value is null, before anything is written.
        val db = fragment.viewModel.firestore.d()!!
        val userCollection = db.collection("User")
        val uid = fragment.viewModel.firebaseAuth.d()?.currentUser?.uid
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so every answer given on the same day
        // lands in the same document.
        val docRef = MiscHelpers.setSubCollection(uid, userCollection, "crastination_test_list").document(LocalDate.now().toString())
        val waterConsumptionEntity = mapOf("date" to Timestamp.now(), "type" to "Chicken")

        docRef.set(waterConsumptionEntity)

        fragment.lifecycleScope.launch {
            view.background = fragment.resources.getDrawable(R.drawable.scheduler_accepted_button, null)
            fragment.binding.crastinationQ11SecondText.setCompoundDrawablesWithIntrinsicBounds(null, fragment.resources.getDrawable(R.drawable.baseline_check_24, null), null, null)
            val auth = fragment.viewModel.firebaseAuth.d()
            // The interstitial is shown only to anonymous users or when isPaid is false
            if (auth?.currentUser?.isAnonymous != true && fragment.viewModel.isPaid.d() != false) {
                // A missing auth or user makes isAnonymous null, which passes != true, so that
                // case also lands here when isPaid is true or null.
                delay(300)

                QuestionFearFallingFragment.launchTestResult(fragment)
            } else {
                if (fragment.googleInterstitialAd != null) {
                    fragment.googleInterstitialAd?.show(fragment.requireActivity())
                    fragment.googleInterstitialAd?.fullScreenContentCallback = InterstitialCallback(fragment, 1)
                } else {
                    // With no ad loaded, this branch only starts a load and does not launch the
                    // result itself.
                    QuestionFearFallingFragment.loadInterstitialAd(fragment)
                }
            }

        }
    }
}
