package app.home.calendar

import android.os.Bundle
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import ui.widget.BottomSheetHolder

/**
 * Success callback of a home-screen write; [kind] names the write. Kind 1 (a new action plan was
 * saved from the bottom sheet) logs the save, redraws the selected day in the week calendar,
 * reloads the plans and closes the sheet, as the calendar screen does after its own save.
 */
class ItemStore(
    private val fragment: HomeFragment,
    private val dialog: BottomSheetHolder,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            1 -> {
                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("todo_save_button_click", bundle)
                fragment.binding.homeWeekCalendar.notifyDateChanged(fragment.viewModel.selectedDate.value!!)
                fragment.loadActionPlans("", null)
                dialog.dismiss()
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
        return Unit
    }
}
