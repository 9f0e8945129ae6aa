/*
 * Handles clicks for a detail screen, with behaviour chosen by filterType. For the time filter,
 * the clicked view's id sets the view model's category to All, Repeat or Single, selects exactly
 * that one of the three text views, and reloads the list through refreshAdapter,
 * loadFuturePlanDates or loadPlanDatesWithoutRepeat respectively. With the other type, any click
 * finishes the activity.
 */
package app.altania

import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail.AltaNiaDetailActivity

class AltaNiaClickListener(
    val activity: AltaNiaDetailActivity,
    val filterType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (filterType) {
            FILTER_TYPE_TIME -> {
                // Views with any other id are ignored.
                when (view.id) {
                    R.id.title_text -> {
                        activity.viewModel.category.value = "All"
                        activity.binding.titleText.isSelected = true
                        activity.binding.subtitleText.isSelected = false
                        activity.binding.timeText.isSelected = false
                        activity.refreshAdapter()
                    }
                    R.id.subtitle_text -> {
                        activity.viewModel.category.value = "Repeat"
                        activity.binding.titleText.isSelected = false
                        activity.binding.subtitleText.isSelected = true
                        activity.binding.timeText.isSelected = false
                        activity.loadFuturePlanDates()
                    }
                    R.id.time_text -> {
                        activity.binding.titleText.isSelected = false

                        activity.binding.apply {
                            subtitleText.isSelected = false
                            timeText.isSelected = true
                        }
                        activity.viewModel.category.value = "Single"
                        activity.loadPlanDatesWithoutRepeat()
                    }
                }
            }

            FILTER_TYPE_MY_TIMER -> {
                activity.finish()
            }
        }
    }

    /**
     * filterType must be one of these; any other value makes every click do nothing.
     */
    companion object {
        private const val FILTER_TYPE_TIME = 0
        private const val FILTER_TYPE_MY_TIMER = 1
    }
}
