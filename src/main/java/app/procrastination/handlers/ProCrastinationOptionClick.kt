/*
 * Click listener for the procrastination test's three options. It marks the tapped view as
 * selected, puts a clear icon at the right of the matching text, and passes an option index to
 * ProCrastinationTestFragment.launchInLifecycleScope. Type 0 maps to firstText and index 0, and
 * type 1 to secondText and index 1. Any other value maps to thirdText and index 2.
 */
package app.procrastination.handlers

import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestFragment

class ProCrastinationOptionClick(val fragment: ProCrastinationTestFragment, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when(type){
            0->{
                view.background = fragment.resources.getDrawable(R.drawable.rectangular_selected_round_shape,null)
                fragment.binding.apply {
                    // The drawable goes in the right slot here, while the hurdle handlers put it
                    // on top.
                    firstText.setCompoundDrawablesWithIntrinsicBounds(null,null,fragment.resources.getDrawable(R.drawable.ic_clear,null),null)
                }

                ProCrastinationTestFragment.launchInLifecycleScope(fragment, 0)
            }
            1->{
                view.background = fragment.resources.getDrawable(R.drawable.rectangular_selected_round_shape,null)
                fragment.binding.apply {
                    secondText.setCompoundDrawablesWithIntrinsicBounds(null,null,fragment.resources.getDrawable(R.drawable.ic_clear,null),null)
                }
                ProCrastinationTestFragment.launchInLifecycleScope(fragment, 1)

            }
            else->{
                view.background = fragment.resources.getDrawable(R.drawable.rectangular_selected_round_shape,null)
                fragment.binding.apply {
                    thirdText.setCompoundDrawablesWithIntrinsicBounds(null,null,fragment.resources.getDrawable(R.drawable.ic_clear,null),null)
                }

                ProCrastinationTestFragment.launchInLifecycleScope(fragment, 2)
            }
        }
    }
}
