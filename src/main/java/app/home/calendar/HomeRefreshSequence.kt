package app.home.calendar

import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Refreshes the selected day, the item lists and the calendar after a short delay. */
suspend fun refreshHome(fragment: HomeFragment) {
    // Listeners are attached before the 300 ms pause.
    fragment.lifecycleScope.launch { fragment.attachListeners() }.join()
    delay(300L)
    with(fragment) {
        // Requires a selected date, otherwise this throws.
        val refreshDate = viewModel.selectedDate.value!!
        fragment.loadSelectedDate(refreshDate).join()
        setUpTodoAdapters(fragment, refreshDate)
        loadActionPlans("", null).join()
    }
    HomeFragment.refreshCalendar(fragment)
}
