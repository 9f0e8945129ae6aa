/*
 * Marks the tapped answer view as selected, sets the result_q7 drawable above the second text,
 * then waits 300 ms. Anonymous users, or users whose isPaid value is false, see the interstitial
 * ad if one is loaded, or start a load if none is. Everyone else goes straight to the test result.
 */
package app.procrastination.handlers

import android.view.View
import app.ads.FullScreenCallback
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionSatisfiedFragment
import kotlinx.coroutines.delay

suspend fun launchResultAd(fragment: QuestionSatisfiedFragment, view : View){
    val drawable = fragment.resources.getDrawable(R.drawable.bg_choice_selected, null)
    view.background = drawable
    val resultDrawable = fragment.resources.getDrawable(R.drawable.result_q7, null)
    fragment.binding.crastinationQ10SecondText.setCompoundDrawablesWithIntrinsicBounds(null, resultDrawable, null, null)

    delay(300)

    val auth = fragment.viewModel.firebaseAuth.value
    // Anonymous users, or a false flag, go through the interstitial ad first
    if (auth?.currentUser?.isAnonymous == true || (fragment.viewModel.isPaid.value == false)){
        if(fragment.googleInterstitialAd != null){
            fragment.googleInterstitialAd?.show(fragment.requireActivity())
            fragment.googleInterstitialAd?.fullScreenContentCallback = FullScreenCallback(fragment, 4)
        }
        else{
            QuestionSatisfiedFragment.loadInterstitialAd(fragment)
        }
    }else{
        QuestionSatisfiedFragment.launchTestResult(fragment)
    }
}
