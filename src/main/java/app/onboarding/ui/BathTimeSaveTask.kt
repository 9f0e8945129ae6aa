/*
 * Saves the onboarding bath time to the signed-in user's Firestore "User" document as one total in
 * minutes. Each part comes from the typed input or, if that doesn't parse, from the stored
 * bathTime.
 */
package app.onboarding.ui

import app.helpers.toIntOrNull
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetBathTimeFragment
import kotlinx.coroutines.tasks.await

/**
 * Async bath-time save task (onboarding). Stores hours and minutes as a total in minutes.
 */
class BathTimeSaveTask(private val fragment: OnboardingSetBathTimeFragment) {
    suspend fun save() {
        val firestore = fragment.viewModel.firestore.value!!
        val auth = fragment.viewModel.auth.value!!
        // A stored bathTime of 90 gives 1 hour and 30 minutes. A null userInfo or bathTime throws.
        val hours = (fragment.viewModel.bathHourInput.toIntOrNull()
            ?: (fragment.viewModel.userInfo.value?.bathTime!! / 60))
        val minutes = (fragment.viewModel.bathMinuteInput.toIntOrNull()
            ?: (fragment.viewModel.userInfo.value?.bathTime!! % 60))
        val totalMinutes = hours * 60 + minutes
        val user = firestore.collection("User").document(auth.uid.toString())
            .update("bathTime", totalMinutes)
        // await suspends until the write completes and rethrows its failure.
        user.await()
    }
}
