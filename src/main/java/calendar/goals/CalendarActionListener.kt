/*
 * Handles two calendar controls, chosen by mode: mode 0 moves the calendar back to today, and any
 * other mode opens a bottom sheet for adding a to-do. The today path formats today's date for the
 * activity's language, passes it and today's LocalDate to the view model, redraws and scrolls the
 * calendar, then calls refreshActionPlans. The to-do path works out the next index and the
 * category from the loaded goal, builds the sheet, and wires its listeners around one subtask
 * list, map and IntRef. The listeners share these three objects until the save button hands them
 * on.
 */
package calendar.goals

import android.os.Bundle
import android.util.TypedValue
import android.view.View

import ads.SubtaskCallback

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import app.ui.binding.TodoBottomSheetBinding

import app.setting.SubtaskListClickListener

import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

import kotlin.jvm.internal.Ref
import com.brivotra.android.milestone.model.ActionPlan

import app.milestone.ui2.AddSubtaskClickListener
import app.milestone.ui2.SubtaskAdapter

import app.color.GraphResponseHelper
import app.chatbot.network.AppUtils

import app.home.calendar.ActionPlanSaveListener
import app.home.calendar.BottomSheetLayoutListener
import app.home.calendar.SubtaskAdapterObserver
import ui.widget.BottomSheetHolder

/**
 * NAME_SHADOWING covers the local activity vals that shadow the property, and UNCHECKED_CAST
 * covers casting the adapter's list to List<ActionPlan>.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class CalendarActionListener(private val activity: CalendarActivity, private val mode : Int ) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode){
            0 ->{
                val activity = activity
            // Jump back to today and show its date in the language's own format
            activity.calendarViewModel.todayText.i(
                when (activity.locale.language) {
                    "en" -> LocalDate.now().dayOfMonth.toString() + ordinalSuffix(LocalDate.now().dayOfMonth) + " " + LocalDate.now().month.getDisplayName(
                        TextStyle.FULL,
                        Locale.ENGLISH
                    ) + " " + LocalDate.now().year
                    "ko" -> LocalDate.now().year.toString() + "년 " + LocalDate.now().month.getDisplayName(
                        TextStyle.FULL,
                        Locale.KOREA
                    ) + " " + LocalDate.now().dayOfMonth.toString() + "일"
                    "zh" -> LocalDate.now().year.toString() + "年 " + LocalDate.now().monthValue.toString() + "月 " + LocalDate.now().dayOfMonth.toString() + "日"
                    "pt", "es", "ru" -> LocalDate.now().dayOfMonth.toString() + " " + LocalDate.now().month.getDisplayName(
                        TextStyle.FULL,
                        activity.locale
                    ) + " " + LocalDate.now().year.toString()
                    else -> LocalDate.now().dayOfMonth.toString() + "th " + LocalDate.now().month.getDisplayName(
                        TextStyle.FULL,
                        Locale.ENGLISH
                    ) + " " + LocalDate.now().year
                }
            )

            // today is set before the scroll because MonthChangeListener selects activity.today,
            // rather than the month's first day, whenever the shown month is today's month.
            activity.today = LocalDate.now()
            activity.calendarViewModel.selectedDay.i(activity.today)
            // notifyDateChanged redraws today's cell and scrollToMonth shows its month, and
            // refreshActionPlans runs only after the new selection is in place.
            activity.binding.calendarView.notifyDateChanged(LocalDate.now())
            activity.binding.calendarView.scrollToMonth(LocalDate.now().yearMonth)
            activity.refreshActionPlans()
            }
            else ->{
                val activity = activity
                // Logs the tap with an empty parameter Bundle.
                activity.analytics.logEvent("calendar_addtodo_tap", Bundle())
                val adapterItems = activity.actionPlanListAdapter.currentList as List<ActionPlan>
                // Next index after the highest one among the action plans of the goal the to-do is
                // saved under (goalDetail, below)
                val parentId = if (adapterItems.isNotEmpty() && adapterItems.any { it.category_id == activity.calendarViewModel.goalDetail.d()?.id }) {
                    // The any check above guarantees the filter keeps at least one item, so maxBy,
                    // which throws on an empty list, always has a result.
                    val maxIndexItem = adapterItems.filter { it.category_id == activity.calendarViewModel.goalDetail.d()?.id }.maxBy { it.index }
                    // With indexes 0, 2 and 5 under that goal, the new to-do gets 6. With no items
                    // for that goal it gets 0.
                    maxIndexItem?.index!!.plus(1)
                } else {
                    0
                }

                // Needs a loaded goal, since !! throws before the goals arrive. The category comes
                // from the lowest-index goal (goalDetail).
                val goal = activity.calendarViewModel.goalDetail.d()!!
                // Copies color, id, index, title and public from the goal, and passes the two
                // false flags as given.
                val category = Category(goal.color, goal.id, goal.index, goal.title, false, false, goal.public)
                // Read once when the sheet opens, so the saved to-do keeps this date even if
                // another day is selected while the sheet is up.
                val dateText = activity.calendarViewModel.selectedDay.d().toString()

                val bottomSheetView = TodoBottomSheetBinding.inflate(activity.layoutInflater)
                val dialog = BottomSheetHolder(activity, R.style.RoundedCornersBottomSheetDialogWTC)
                dialog.setContentView(bottomSheetView.root)
                // Tints the category icon from the goal's color and the current theme name.
                bottomSheetView.categoryIcon.setColorFilter(
                    GraphResponseHelper.getColorFilter(
                        activity,
                        category.color,
                        activity.calendarViewModel.theme.d().toString()
                    )
                )

                // Each sheet gets three new objects, passed as the same instances to
                // SubtaskCallback and AddSubtaskClickListener. The list also goes to
                // SubtaskListClickListener, both SubtaskTouchListeners and ActionPlanSaveListener,
                // so a subtask change made through one is seen by the others.
                val subtaskList = ArrayList<SubTask>()
                val dragListener = Ref.IntRef()
                val subtaskMap = LinkedHashMap<Any?, Any?>()

                val itemTouchHelperCallback = SubtaskCallback(subtaskList, activity, subtaskMap, dragListener, bottomSheetView, 12)

                // Stored on the activity, so each opened sheet replaces the adapter that an
                // earlier sheet used.
                activity.subtaskAdapter = SubtaskAdapter(itemTouchHelperCallback,"save",activity.calendarViewModel.theme.d().toString())
                bottomSheetView.subtaskRecycler.adapter = activity.subtaskAdapter

                // This is 200 dp in pixels for the screen, so a density of 2.0 gives 400, with any
                // fraction dropped by toInt.
                val maxHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200f,
                    activity.resources.displayMetrics
                ).toInt()

                CalendarActivity.setMaxHeight(bottomSheetView.subtaskRecycler, maxHeight)
                activity.subtaskAdapter.registerAdapterDataObserver(SubtaskAdapterObserver(activity, bottomSheetView, maxHeight, 1))

                // With dragging off, the sheet does not move or close when dragged.
                dialog.behavior.isDraggable = false


                val onCl = AddSubtaskClickListener(activity, bottomSheetView,dragListener,subtaskMap,subtaskList,5)

                bottomSheetView.addSubtaskButton.setOnClickListener(onCl)

                val updTask = SubtaskListClickListener(12,activity, subtaskList, bottomSheetView)
                bottomSheetView.subtaskActionText.setOnClickListener(updTask)
                bottomSheetView.saveButton.background.setColorFilter(
                    GraphResponseHelper.getColorFilter(
                        activity,
                        "one",
                        activity.calendarViewModel.theme.d().toString()
                    )
                )
                bottomSheetView.titleInput.requestFocus()
                val vto = bottomSheetView.root.viewTreeObserver
                // Registered before show(), so the listener is in place for the sheet's first
                // layout.
                vto.addOnGlobalLayoutListener(BottomSheetLayoutListener(dialog,1))

                // The view model value must be an Int, since null or any other type makes this
                // cast throw.
                val totalEstTime = activity.calendarViewModel.totalEstTime.d() as Int

                // Above 90 minutes the text takes theme color "one" with no icon; otherwise it
                // takes onSurface with the tips icon at its start. For 135 the string gets 2 and
                // 15; for 90 it gets 1 and 30 and takes the else branch.
                if(totalEstTime > 90){
                    bottomSheetView.totalEstTimeText.setTextColor(AppUtils.getThemeColor(activity, "one", activity.calendarViewModel.theme.d().toString()))
                    bottomSheetView.totalEstTimeText.text = activity.getString(R.string.total_est_time, totalEstTime / 60, totalEstTime % 60)
                    bottomSheetView.totalEstTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }else{
                    bottomSheetView.totalEstTimeText.text = activity.getString(R.string.total_est_time, totalEstTime / 60, totalEstTime % 60)
                    bottomSheetView.totalEstTimeText.setTextColor(bottomSheetView.totalEstTimeText.resources.getColor(R.color.md_theme_onSurface, null))
                    bottomSheetView.totalEstTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.tips_and_updates_24px,
                        0,
                        0,
                        0
                    )
                    bottomSheetView.totalEstTimeText.visibility = View.VISIBLE
                }
                dialog.show()
                // Mode 0 binds the hours field and 1 the minutes field, which matches the mode
                // switch in SubtaskTouchListener.
                bottomSheetView.estHoursInput.setOnTouchListener(SubtaskTouchListener(subtaskList, bottomSheetView, activity, 0))
                bottomSheetView.estMinutesInput.setOnTouchListener(SubtaskTouchListener(subtaskList, bottomSheetView, activity, 1))
                bottomSheetView.estHoursInput.addTextChangedListener(DurationTextWatcher(activity,bottomSheetView,0))
                bottomSheetView.estMinutesInput.addTextChangedListener(DurationTextWatcher(activity,bottomSheetView,1))
                // The save listener gets the index, category and date fixed above, along with the
                // shared subtask list and the dialog.
                bottomSheetView.saveButton.setOnClickListener(ActionPlanSaveListener(activity,parentId,category,bottomSheetView,dateText,subtaskList,dialog,1))

            }

        }

    }

    /**
     * Days 11 to 13 take th even though they end in 1 to 3; otherwise the last digit decides, so
     * 21 gives st, 22 nd, 23 rd and 24 th.
     */
    private fun ordinalSuffix(day: Int): String =
        if (day in 11..13) "th" else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
}
