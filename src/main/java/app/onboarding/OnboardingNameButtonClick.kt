/*
 * Handles the name entry screen of onboarding, with the step chosen by action. Action 0 logs a
 * typing event. Submitting logs a click event built from the View and writes the view model's name
 * to the user's Firestore document. When the write succeeds, it invokes a new instance with action
 * 1, which navigates on to the second onboarding screen.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingEnterNameFragment
import app.helpers.MiscHelpers
import androidx.navigation.fragment.findNavController

// action 0: name field clicked, 1: name saved, any other value: submit the name
class OnboardingNameButtonClick(
    val fragment: OnboardingEnterNameFragment,
    val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                (fragment.viewModel.analytics.value as FirebaseAnalytics?)?.logEvent("onboarding_typename_type", Bundle())
            }
            1 -> {
                val currentDest = fragment.findNavController().currentDestination
                // Guards against navigating from a screen that no longer has this action, for
                // example after a double submit, which would make navigate throw.
                if (currentDest != null && currentDest.id == R.id.onboardingEnterNameFragment) {
                    fragment.findNavController().navigate(R.id.action_onboardingEnterNameFragment_to_onBoardingSecond, null)
                }
            }
            else -> {
                // On submit, value must be a View, or the cast throws a ClassCastException.
                val bundle = MiscHelpers.createViewBundle(value as View, "it")
                (fragment.viewModel.analytics.value as FirebaseAnalytics?)?.logEvent("onboarding_namenter_click", bundle)
                // The firestore and auth values must already be set in the view model, or the !!
                // throws.
                val firestore = fragment.viewModel.firestore.value!! as FirebaseFirestore
                val auth = fragment.viewModel.auth.value!! as FirebaseAuth
                // The update changes only the name field of the document keyed by the user id. The
                // success step runs only while the fragment is still attached, since
                // findNavController needs it.
                firestore.collection("User")
                    .document(auth.uid.toString())
                    .update("name", fragment.viewModel.name.value)
                    .addOnSuccessListener { if (fragment.isAdded) OnboardingNameButtonClick(fragment, 1).invoke(it) }
            }
        }
    }

}
