/*
 * Records the "Eagle" answer to the quality question in Firestore, then either opens the test
 * result or shows an interstitial first. The write goes to a document named by today's ISO date
 * under the user's crastination_test_list subcollection, and nothing waits for it. The UI steps
 * run in the fragment's lifecycle coroutine, so leaving the fragment cancels the pending delay and
 * navigation. On the ad path, the ad's events go to FullScreenCallback with the argument 3.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.FullScreenCallback
import app.helpers.MiscHelpers
import com.google.firebase.Timestamp
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionQualityFragment
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EagleClickHandler(private val fragment : QuestionQualityFragment) : (View) -> Unit {
    override fun invoke(view : View) {
        fragment.viewModel.procrastinationType.i("Eagle")
        val db = fragment.viewModel.firestore.d()!!
        val userCollection = db.collection("User")
        val uid = fragment.viewModel.firebaseAuth.d()?.currentUser?.uid
        // A second answer on the same day reuses this document ID.
        val docRef = MiscHelpers.setSubCollection(uid, userCollection, "crastination_test_list").document(LocalDate.now().toString())
        val waterConsumptionEntity = mapOf("date" to Timestamp.now(), "type" to "Eagle")

        // set replaces the whole document, and its success or failure is not checked.
        docRef.set(waterConsumptionEntity)


        fragment.lifecycleScope.launch {
            // The background and the top check icon mark the chosen option before any navigation.
            view.background = fragment.resources.getDrawable(R.drawable.scheduler_accepted_button, null)
            fragment.binding.crastinationQ6firstText.setCompoundDrawablesWithIntrinsicBounds(null, fragment.resources.getDrawable(R.drawable.baseline_check_24, null), null, null)
            val auth = fragment.viewModel.firebaseAuth.d()
            // The interstitial is shown only to anonymous users or when isPaid is false
            if (auth?.currentUser?.isAnonymous != true && fragment.viewModel.isPaid.d() != false) {
                // The 300 ms pause keeps the marked option on screen before the result opens. For
                // example, a signed-in user with isPaid true takes this path, while an anonymous
                // user or isPaid false goes to the ad.
                delay(300)

                QuestionQualityFragment.launchTestResult(fragment)
            } else {
                if (fragment.googleInterstitialAd != null) {
                    fragment.googleInterstitialAd?.show(fragment.requireActivity())
                    fragment.googleInterstitialAd?.fullScreenContentCallback = FullScreenCallback(fragment, 3)
                } else {
                    // Without a loaded ad, nothing navigates from here; only a load is started.
                    QuestionQualityFragment.loadInterstitialAd(fragment)
                }
            }
        }
    }
}
