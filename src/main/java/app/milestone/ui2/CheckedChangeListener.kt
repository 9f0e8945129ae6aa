/*
 * Reacts to a checked-state change in one of three ways chosen by arg. Arg 0 and 1 write the new
 * state into the Category passed as extra, and any other arg replaces the button's click listener.
 * Because owner and extra are untyped, each branch casts them, so a wrong type fails at the first
 * toggle rather than at construction.
 */
package app.milestone.ui2

import android.widget.CompoundButton
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import app.routine.edit.RepeatOptionClickListener
import app.ui.binding.ScheduleFormBinding

class CheckedChangeListener(arg : Int, owner : Any, extra : Any) : CompoundButton.OnCheckedChangeListener {

    private val extra: Any
    private val owner: Any
    private val arg : Int

    init {
        this.arg = arg
        this.owner = owner
        this.extra = extra
    }

    override fun onCheckedChanged(buttonView : CompoundButton, isChecked: Boolean) {
        when(arg)
        {

            0 -> {

                // The cast result is never used, but the cast still throws if owner is not a
                // PlanListAdapter.
                val planListAdapter = owner as PlanListAdapter
                // Sets the Category's work flag to match isChecked; nothing here saves the change.
                if (isChecked) {
                    (extra as Category).work = true

                } else {

                    (extra as Category).work = false

                }
            }
            1 -> {

                val planListAdapter = owner as PlanListAdapter
                if (isChecked) {
                    (extra as Category).public = true

                } else {
                    (extra as Category).public = false

                }

            }

            else -> {

                val activity = owner as CategoryActionEditActivity
                if (isChecked) {
                    // The option value is 8 when checked and 9 when unchecked; the new listener
                    // only acts on the button's next click.
                    buttonView.setOnClickListener(RepeatOptionClickListener(activity, extra as ScheduleFormBinding, 8))
                } else {
                    buttonView.setOnClickListener(RepeatOptionClickListener(activity, extra as ScheduleFormBinding, 9))
                }
            }
        }
    }
}
