package app.procrastination.handlers

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestFragment
import fi.j
import kotlinx.coroutines.delay

suspend fun navigateDelay(fragment: ProCrastinationTestFragment, id : Int){
    delay(300)
    when (id){
        0 -> {
            j.g(fragment).m(R.id.action_pro_crastination_test_fragment_to_q6, null)
        }
        1 -> {
            j.g(fragment).m(R.id.action_pro_crastination_test_fragment_to_q5, null)
        }
        2 -> {
            j.g(fragment).m(R.id.action_pro_crastination_test_fragment_to_q4, null)
        }
    }
}
