/*
 * Click listener for the hurdle question that picks an animation by type. Type 0 runs the duck
 * animation, and every other value, negatives included, runs the flamingo one.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionBiggestHurdleFragment
import kotlinx.coroutines.launch

class HurdleOptionClick(val fragment: QuestionBiggestHurdleFragment, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when(type){
            // lifecycleScope cancels the delay and pending navigation if the fragment is destroyed
            // before the 300 ms pass.
            0-> fragment.lifecycleScope.launch {
                HurdleDuckAnimation(view,fragment).run()
            }
            else->
                fragment.lifecycleScope.launch {
                    HurdleFlamingoAnimation(view,fragment).run()
                }
        }

    }
}
