package app.home.calendar

import androidx.lifecycle.t0_2
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import yg.l0_2

/** Refreshes the selected day, the item lists and the calendar after a short delay. */
suspend fun refreshHome(fragment: HomeFragment) {
    // Listeners are attached before the 300 ms pause.
    l0_2.x(t0_2.g(fragment), null, null, AttachListenersCoroutine(fragment, null), 3).join()
    l0_2.k(300L)
    with(fragment) {
        // Requires a selected date, otherwise this throws.
        val refreshDate = viewModel.selectedDate.value!!
        fragment.refreshDay(refreshDate).join()
        reloadItems("", null).join()
    }
    HomeFragment.refreshCalendar(fragment)
}
