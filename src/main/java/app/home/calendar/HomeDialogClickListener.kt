package app.home.calendar

import android.view.View

import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

import java.time.LocalDate

/**
 * kind 0 only dismisses the dialog. Any other kind moves the calendar back to today.
 */
class HomeDialogClickListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.dialog.dismiss()
            }
            else -> {
                // The fragment field is set first because the calendar calls below read
                // fragment.selectedDate.
                fragment.selectedDate = LocalDate.now()
                fragment.actionPlanViewModel().selectedDate.i(fragment.selectedDate)
                fragment.binding.calendarView.t0(wb.g_2(LocalDate.now(), wb.h_2.InDate))
                fragment.binding.calendarView.r0()

                fragment.updateSelectedDay(fragment.actionPlanViewModel().selectedDate.value!!)
                fragment.binding.calendarView.s0(fragment.selectedDate)
            }
        }
    }
}
