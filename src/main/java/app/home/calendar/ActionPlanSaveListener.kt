/*
 * Saves a new action plan built from a bottom sheet's inputs to Firestore when its save button is
 * clicked. `kind` 0 treats `owner` as the home fragment; any other value treats it as the calendar
 * activity. Both branches build the plan the same way and write it with merge to
 * `User/{uid}/action_plan_list/{plan id}`, then pass a success callback wrapped in
 * SuccessDispatcher. Only the calendar branch also rewrites the user's `ActiveUsers` document.
 * Because the id is a fresh random UUID, each click creates a new document rather than updating
 * one.
 */
package app.home.calendar

import android.view.View
import android.widget.EditText

import com.google.firebase.Timestamp
import com.google.firebase.firestore.SetOptions
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import app.dispatch2.DispatchLambda
import app.milestone.ui2.SuccessDispatcher
import app.ui.binding.TodoBottomSheetBinding
import ui.widget.BottomSheetHolder

import java.time.LocalDate
import java.util.UUID

class ActionPlanSaveListener(
    val owner: Any,
    val planOrder: Int,
    val category: Category,
    val bottomSheetView: TodoBottomSheetBinding,
    val currentDate: String,
    subtasks: ArrayList<SubTask>,
    val dialog: BottomSheetHolder,
    val kind: Int
) : View.OnClickListener {
    /**
     * Kept as the ArrayList handed to the constructor; the `MutableList` casts below succeed only
     * because of that.
     */
    val subtasks: List<SubTask> = subtasks

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val homeFragment = owner as HomeFragment
                // add it to plan list
                val planCollection = homeFragment.db.collection("User").document(homeFragment.auth.uid.toString())
                        .collection("action_plan_list")
                // A blank or null hours or minutes field is stored as "0", so empty inputs and "3"
                // with no minutes become "3" and "0". Both date fields take `currentDate`, every
                // weekday flag starts false, and the last map holds only today's date set to 0.
                val plan = ActionPlan(
                        planOrder,
                        UUID.randomUUID().toString(),
                        "",
                        category.id,
                        (bottomSheetView.titleInput as EditText).text.toString(),
                        false,
                        if ((bottomSheetView.hoursInput as EditText).text == null || (bottomSheetView.hoursInput as EditText).text.isBlank()) "0" else (bottomSheetView.hoursInput as EditText).text.toString(),
                        if ((bottomSheetView.minutesInput as EditText).text == null || (bottomSheetView.minutesInput as EditText).text.isBlank()) "0" else (bottomSheetView.minutesInput as EditText).text.toString(),
                        "",
                        currentDate,
                        currentDate,
                        subtasks as MutableList<SubTask>,
                        LinkedHashMap<String, String>(),
                        linkedMapOf(
                                "Mon" to false,
                                "Tue" to false,
                                "Wed" to false,
                                "Thu" to false,
                                "Fri" to false,
                                "Sat" to false,
                                "Sun" to false
                        ),
                        ArrayList<String>(),
                        "",
                        "",
                        ArrayList<String>(),
                        category.color,
                        Timestamp.now(),
                        linkedMapOf(LocalDate.now().toString() to 0)
                )
                // The keyboard is hidden when the click is handled, without waiting for the write
                // to finish.
                homeFragment.hideKeyboard()
                val query = planCollection
                        .document(plan.id)
                        .set(plan, SetOptions.merge())
                // SuccessDispatcher receives a target built from the fragment and the dialog, and
                // a code of 8. Nothing is registered for failure, so a failed write leaves the
                // sheet as it is.
                query.addOnSuccessListener(SuccessDispatcher(ItemStore(homeFragment, dialog, 1), 8))
            }
            else -> {
                val calendarActivity = owner as CalendarActivity
                // add it to plan list
                val planCollection = calendarActivity.fireStore.collection("User").document(calendarActivity.auth.uid.toString()).collection("action_plan_list")
                // Built field for field like the home branch, including the "0" defaults and the
                // all-false weekday map.
                val plans = ActionPlan(
                        planOrder,
                        UUID.randomUUID().toString(),
                        "",
                        category.id,
                        (bottomSheetView.titleInput as EditText).text.toString(),
                        false,
                        if ((bottomSheetView.hoursInput as EditText).text == null || (bottomSheetView.hoursInput as EditText).text.isBlank()) "0" else (bottomSheetView.hoursInput as EditText).text.toString(),
                        if ((bottomSheetView.minutesInput as EditText).text == null || (bottomSheetView.minutesInput as EditText).text.isBlank()) "0" else (bottomSheetView.minutesInput as EditText).text.toString(),
                        "",
                        currentDate,
                        currentDate,
                        subtasks as MutableList<SubTask>,
                        LinkedHashMap<String, String>(),
                        linkedMapOf(
                                "Mon" to false,
                                "Tue" to false,
                                "Wed" to false,
                                "Thu" to false,
                                "Fri" to false,
                                "Sat" to false,
                                "Sun" to false
                        ),
                        ArrayList<String>(),
                        "",
                        "",
                        ArrayList<String>(),
                        category.color,
                        Timestamp.now(),
                        linkedMapOf(LocalDate.now().toString() to 0)
                )
                val activeUserRef = calendarActivity.fireStore.collection("ActiveUsers")
                // Update firestore app currently active time
                val activeUser = activeUserRef.document(calendarActivity.calendarViewModel.loadingState.value?.id.toString())

                // A plain `set` with no merge option replaces the whole `ActiveUsers` document.
                // `profileOpen` is true only when social info is present, enabled and open, and a
                // missing value counts as false. This write is separate from the plan write and is
                // not awaited.
                activeUser.set(mapOf(
                        "time" to Timestamp.now(),
                        "profileOpen" to (calendarActivity.calendarViewModel.loadingState.value?.socialInfo?.enabled == true
                                && calendarActivity.calendarViewModel.loadingState.value?.socialInfo?.profileOpen == true),
                        "reference" to calendarActivity.fireStore.collection("User").document(calendarActivity.calendarViewModel.loadingState.value?.id.toString())))
                val apQuery = planCollection.document(plans.id)
                        .set(plans, SetOptions.merge())
                // The success handler here wraps a DispatchLambda with tag 29 built from the
                // activity and the dialog, and uses code 15 instead of the home branch's 8.
                apQuery.addOnSuccessListener(SuccessDispatcher(DispatchLambda(29, calendarActivity, dialog), 15))
            }
        }
    }
}
