/*
 * After a 300 ms pause, navigates from the test fragment to one of three question destinations
 * picked by id: 0 goes to q6, 1 to q5 and 2 to q4.
 */
package app.procrastination.handlers

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay

suspend fun navigateDelay(fragment: ProCrastinationTestFragment, id : Int){
    delay(300)
    // An id other than 0, 1 or 2 matches no branch, so the call returns without navigating.
    when (id){
        0 -> {
            fragment.findNavController().navigate(R.id.action_pro_crastination_test_fragment_to_q6, null)
        }
        1 -> {
            fragment.findNavController().navigate(R.id.action_pro_crastination_test_fragment_to_q5, null)
        }
        2 -> {
            fragment.findNavController().navigate(R.id.action_pro_crastination_test_fragment_to_q4, null)
        }
    }
}
