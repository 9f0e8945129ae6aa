/*
 * Click handler for the first onboarding screen, called with the clicked View. With action 0 it
 * stores a flag in private shared preferences, logs a skip event, finishes the activity stack and
 * opens SchedulerActivity with a type extra. Any other action logs a main event and moves from the
 * first screen to the name entry screen.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.main.OnBoardingFragment
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import androidx.navigation.fragment.findNavController
import android.content.Context

// action 0 skips the onboarding, any other value continues to the name entry
class OnBoardingButtonClick(val fragment: OnBoardingFragment, val action: Int) :
    Function1<View, Unit> {

    override fun invoke(it: View) {
        when (action) {
            0 -> {
                val editor = fragment.mContext.getSharedPreferences("brireVio", Context.MODE_PRIVATE).edit()
                editor.putBoolean("setDailyTime", true)
                // apply writes to disk asynchronously, so the call does not block the click before
                // the activity is finished.
                editor.apply()
                fragment.analytics.logEvent("onboarding_skip", Bundle())
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java)
                intent.putExtra("type", "chatBot")
                // Finishes this activity and those below it with the same affinity, so going back
                // from SchedulerActivity does not return to onboarding.
                fragment.requireActivity().finishAffinity()
                fragment.startActivity(intent)
            }
            else -> {
                // Navigation happens only when analytics is a FirebaseAnalytics instance;
                // otherwise the click does nothing.
                when (fragment.analytics) {
                    is FirebaseAnalytics -> {
                        (fragment.analytics as FirebaseAnalytics).logEvent("onboarding_main", Bundle())

                        val currentDest = fragment.findNavController().currentDestination
                        // A repeated tap after navigating would ask the new destination for an
                        // action it lacks, and navigate would throw, so the current screen is
                        // checked first.
                        if (currentDest != null && currentDest.id == R.id.onBoardingFirst) {
                            fragment.findNavController().navigate(R.id.action_onBoardingFirst_to_onboardingEnterNameFragment, null)
                        }
                    }
                }
            }
        }
    }
}
