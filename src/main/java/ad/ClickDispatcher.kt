/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch in onClick, and that branch casts target and extra to the types it expects, so pairing a
 * kind with the wrong objects throws ClassCastException when the view is clicked. Branches 0, 9,
 * 10 and 12 handle calendar day selection: they store the clicked date on the screen and ask the
 * calendar view to redraw both the old and the new day. Branches 1 and 4 and the save path of the
 * fallback branch use Firestore, and their results continue in success listeners or lifecycle
 * coroutines. Branches 3, 5, 6, 7 and 13 log events and close dialogs or sheets, while 8, 11 and
 * the fallback change the UI directly. Nothing is kept between clicks except the three constructor
 * values; all other state lives on the screen or its view model.
 */
package ad

import app.helpers.AlertDialogBuilder
import app.signin.DispatchSuccessListener
import app.signin.EmailChangeStepHandler
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ui.widget.BottomSheetHolder
import app.callback.TimerDialogClickHandler
import app.callbacks.TaskSuccessListener
import app.callbacks.UserScheduleViewHolder
import app.callbacks.UsersScheduleRemainingTimeCoroutine
import app.home.calendar.GoalViewHolder
import app.home.calendar.setUpTodoAdapters
import calendar.goals.DayViewHolder
import com.kizitonwose.calendar.core.DayPosition
import com.facebook.internal.i
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.inmobi.media.c8_2
import com.inmobi.media.o8_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.BillingInfo
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment
import com.brivotra.android.milestone.ui.sign.EmailChangeFragment
import app.helpers.LoadingDialog
import java.time.LocalDate
import java.util.UUID
import login.FacebookLoginCallback
import app.routine.edit.CategoryActionViewHolder
import app.routine.edit.syncCategories
import kotlinx.coroutines.launch
import ui.dialog.DeleteAccountDialog

/** Click listener shared by several screens; [kind] selects the action, [target] and [extra] are its captured values. */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    /**
     * Runs as a click callback on the main thread, and the work it does depends only on kind. Slow
     * work is passed to lifecycleScope coroutines or Firestore task listeners instead of being
     * done inline.
     */
    override fun onClick(view: View) {
        // Kinds 0 through 13 each have their own branch. Every other value, including negative
        // ones, goes to else, which expects an EditCategoryActivity target and a String uid.
        when (kind) {
            0 -> {
                // Kind 0 expects the activity as target and the clicked day's view holder as
                // extra. A holder without a day throws at the !! on the next line.
                val self = target as UsersScheduleDetailInfoActivity
                val day = (extra as UserScheduleViewHolder).day!!

                // oldDate is read before selectedDate is overwritten, so the day that was selected
                // before can still be redrawn to remove its highlight.
                val oldDate = self.selectedDate
                // When a different day is clicked, both the new day and, if set, the previous day
                // are redrawn. Clicking the same day redraws it once.
                if (oldDate != day.date) {
                    val clickedDate = day.date
                    self.selectedDate = clickedDate
                    self.viewModel.selectedDate.i(clickedDate)
                    self.binding.calendarView.notifyDateChanged(day.date)
                    if (oldDate != null) {
                        self.binding.calendarView.notifyDateChanged(oldDate)
                    }
                } else {
                    val clickedDate = day.date
                    self.selectedDate = clickedDate
                    self.viewModel.selectedDate.i(clickedDate)
                    // In this branch oldDate equals the clicked date, so redrawing oldDate redraws
                    // the clicked day itself.
                    self.binding.calendarView.notifyDateChanged(oldDate!!)
                }


                // The schedule, its remaining time and user data load for the date just stored.
                self.lifecycleScope.launch { UsersScheduleRemainingTimeCoroutine(self).run() }
            }

            // TimerActivity -> save today's completion of the action plan
            1 -> {
                // Kind 1 expects the TimerActivity as target and a LoadingDialog as extra. The
                // dialog is not dismissed here; it is passed on to the success handler.
                val self = target as TimerActivity
                val dialog = extra as LoadingDialog

                val fireStore = self.fireStore.collection("User")
                // If no user is signed in, this throws before any Firestore call is made.
                val uid = self.auth.currentUser?.uid!!

                // Add "today" to cplt_dates if not already present
                val plan = self.viewModel.actionPlan.d()
                // Today's date is added in LocalDate.toString form (yyyy-MM-dd), and only when it
                // is missing, so a second click on the same day writes the same list again. A plan
                // whose cplt_dates is null gets nothing added.
                if (plan != null) {
                    if (plan.cplt_dates != null && !plan.cplt_dates!!.contains(LocalDate.now().toString())) {
                        val plan2 = self.viewModel.actionPlan.d()
                        plan2?.cplt_dates?.add(LocalDate.now().toString())
                    }
                }

                // Targets the plan's document under User/uid/action_plan_list and replaces only
                // its cplt_dates field. On success, TaskSuccessListener with code 1 runs a
                // TimerDialogClickHandler built from the dialog and the activity.
                fireStore
                    .document(uid)
                    .collection("action_plan_list")
                    .document(self.viewModel.actionPlan.d()?.id.toString())
                    .update(
                        "cplt_dates",
                        self.viewModel.actionPlan.d()?.cplt_dates
                    )
                    .addOnSuccessListener(TaskSuccessListener(TimerDialogClickHandler(dialog, self), 1))
            }

            2 -> {
                // Kind 2 hands target, extra and the clicked view unchanged to the static o8_2.a.
                // This class does nothing else for this kind.
                o8_2.a(
                    target as o8_2,
                    extra as c8_2,
                    view
                )
            }

            // SettingFragment -> delete account, re-authenticating with the sign-in provider
            3 -> {
                // Kind 3 pairs a LoadingDialog target with the SettingFragment extra. The dialog
                // is dismissed before the event is logged and re-authentication starts.
                val dialog = target as LoadingDialog
                val self = extra as SettingFragment
                dialog.dismiss()
                val params = Bundle()
                // When no user is signed in, currentUser?.uid.toString() gives the text null, so
                // the event is still logged with that value.
                params.putString("uid", self.auth.currentUser?.uid.toString())
                params.putString("email", self.auth.currentUser?.email.toString())
                self.analytics.logEvent("delete_account_button_click", params)

                // providerData is read at index 1, so the user needs at least two provider
                // entries. The provider id then selects the deletion path; any id other than the
                // three listed does nothing more after logging.
                val provider = self.auth.currentUser!!.providerData[1].providerId
                when (provider) {
                        "password" -> {
                        // Email and password accounts confirm deletion through
                        // DeleteAccountDialog, shown on the parent fragment manager.
                        val dialog = DeleteAccountDialog()
                        dialog.show(self.parentFragmentManager, "dialog")}
                        "facebook.com" -> {
                        // Facebook accounts sign in again with the email and public_profile
                        // permissions. The same facebookHelper instance is passed both to
                        // LoginManager.b and to registerCallback, where FacebookLoginCallback with
                        // code 28 is attached.
                        self.facebookHelper = i()
                        LoginManager.getInstance().b(
                            self,
                            self.facebookHelper!!,
                            listOf("email", "public_profile")
                        )
                        LoginManager.getInstance().registerCallback(self.facebookHelper, FacebookLoginCallback(self, 28))
                        }
                        "google.com" -> {
                        // Google accounts are signed out through lazyLogger first. The
                        // signInIntent from the same client is then started through
                        // backgroundLocationLauncher, and the fragment handles the result there.
                        self.lazyLogger.value.signOut()
                        val signInIntent = self.lazyLogger.value.signInIntent
                        self.backgroundLocationLauncher.launch(signInIntent)
                        }
                            }
            }

            // EmailChangeFragment -> load the user document
            4 -> {
                // Kind 4 expects a FirebaseFirestore target and the EmailChangeFragment extra.
                val firestore = target as FirebaseFirestore
                val self = extra as EmailChangeFragment

                // Throws if no user is signed in.
                val uid = FirebaseAuth.getInstance().currentUser!!.uid

                FirebaseAuth.getInstance()
                // Fetches the User document for this uid once. On success, DispatchSuccessListener
                // with code 1 passes the snapshot to an EmailChangeStepHandler built with the
                // fragment and 1.
                firestore
                    .collection("User")
                    .document(uid)
                    .get()
                    .addOnSuccessListener(DispatchSuccessListener(EmailChangeStepHandler(self, 1), 1))
            }

            5 -> {
                // Kind 5 stores isClose as true and closes the bottom sheet. apply writes in the
                // background, so the sheet closes without waiting for the disk write.
                val prefs = target as SharedPreferences
                val self = extra as BottomSheetHolder
                val editor = prefs.edit()
                editor.putBoolean("isClose", true)
                editor.apply()
                self.dismiss()
            }
            6 -> {
                // For kind 6 the target is FirebaseAnalytics. The cancel event is logged with an
                // empty bundle before the sheet is dismissed.
                val prefs = target as FirebaseAnalytics
                val self = extra as BottomSheetHolder
                prefs.logEvent("mainpage_datechage_cancel_button", Bundle())
                self.dismiss()
            }
            7 -> {
                // Kind 7 logs the burnout test cancel event with uid and email, then dismisses the
                // dialog and finishes the activity, leaving the test.
                val self = target as BurnoutTestActivity
                val dialog = extra as LoadingDialog
                val params = Bundle()
                params.putString("uid", self.auth.currentUser?.uid.toString())
                params.putString("email", self.auth.currentUser?.email.toString())
                self.analytics.logEvent("btest_cancel_button_click", params)

                dialog.dismiss()
                self.finish()
            }

            8 -> {
                // Kind 8 shows a dialog on top of the procrastination test, built from the
                // dialog_for_community_info layout.
                val self = target as ProCrastinationTestActivity
                val params = extra as Bundle

                val layoutInflater = self.layoutInflater
                val dialogView = layoutInflater.inflate(R.layout.dialog_for_community_info, null)
                val builder = AlertDialogBuilder(
                    self, 0
                )
                builder.setView(dialogView)
                val dialog = builder.create()
                val closeButton = dialogView.findViewById<Button>(R.id.cancel_community_postpone)
                val pauseButton = dialogView.findViewById<Button>(R.id.pause_community_postpone)

                // The transparent window background lets the layout's own shape show.
                // requestFeature is called before show, because the window needs features
                // requested before its content is set up.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                // Cancel only closes the dialog and the test keeps running. Pause closes the
                // dialog and also finishes the activity.
                closeButton.setOnClickListener {
                    dialog.dismiss()
                }
                pauseButton.setOnClickListener {
                    dialog.dismiss()
                    self.finish()
                }
                dialog.show()
            }
            9 -> {
                // Kind 9 follows the same selection steps as kind 0 but on the home week calendar,
                // then logs the change and reloads that day's content.
                val self = target as HomeFragment

                val day = (extra as GoalViewHolder).itemData

                // Read before it is overwritten, so the previous day can be redrawn without its
                // highlight.
                val oldDate = self.selectedDate
                // A different day redraws both the new day and, if one was set, the old one. The
                // same day is redrawn once.
                if (oldDate != day.date) {
                    val clickedDate = day.date
                    self.selectedDate = clickedDate
                    self.viewModel.selectedDate.i(clickedDate)
                    self.binding.homeWeekCalendar.notifyDateChanged(day.date)
                    if (oldDate != null) {
                        self.binding.homeWeekCalendar.notifyDateChanged(oldDate)
                    }
                } else {
                    val clickedDate = day.date
                    self.selectedDate = clickedDate
                    self.viewModel.selectedDate.i(clickedDate)
                    // Here oldDate equals the clicked date, so only that day is redrawn.
                    self.binding.homeWeekCalendar.notifyDateChanged(oldDate!!)
                }
                    val params = Bundle()
                    params.putString("uid", self.auth.currentUser?.uid.toString())
                    params.putString("email", self.auth.currentUser?.email.toString())
                    self.analytics.logEvent("mainpage_date_change_click", params)

                // Both calls read the date back from selectedDate. loadSelectedDate runs right
                // away, while the to-do adapters are rebuilt in a coroutine tied to the fragment's
                // lifecycle.
                self.loadSelectedDate(self.viewModel.selectedDate.d()!!)
                self.lifecycleScope.launch { setUpTodoAdapters(self, self.viewModel.selectedDate.d()!!) }
            }
            10 -> {
                // Kind 10 takes the holder as target and the CalendarActivity as extra, the
                // reverse of the order kind 0 uses.
                val holder = target as DayViewHolder
                val self = extra as CalendarActivity
                // Only days of the month being shown change the selection. Days from neighbouring
                // months skip straight to refreshSelectedDay.
                if (holder.day.position == DayPosition.MonthDate) {
                    val oldDate = self.today
                    // Clicking the already selected day notifies it once. Clicking a different day
                    // notifies the new day and, when one existed, the previous one.
                    if (oldDate == holder.day.date
                    ) {
                        val clickedDate = holder.day.date
                        self.today = clickedDate
                        self.binding.calendarView.notifyDateChanged(oldDate!!)
                    } else {
                        val clickedDate = holder.day.date
                        self.today = clickedDate
                        self.binding.calendarView.notifyDateChanged(holder.day.date)
                        if (oldDate != null) {
                            self.binding.calendarView.notifyDateChanged(oldDate)
                        }
                    }
                    // self.today now holds the clicked date, and that value is passed to the view
                    // model.
                    self.calendarViewModel.selectedDay.i(self.today)
                }
                // Runs on every click, including clicks on days outside the month where today was
                // left unchanged.
                self.refreshSelectedDay()
            }
            11 ->
            {
                // Kind 11 adds an empty subtask row. The add event is logged before any membership
                // check, so blocked attempts are counted as well.
                val self = target as CategoryActionEditActivity
                val params = Bundle()
                self.analytics.logEvent("editpage_subtask_add", params)

                // Anonymous users are sent to SignMembershipActivity with type
                // actionPlanEditSubTaskAdd and nothing is added. A null user goes on to the
                // billing check.
                val user = extra as FirebaseUser?
                if (user != null && user.isAnonymous) {
                    val intent = Intent(self, SignMembershipActivity::class.java)
                    intent.putExtra("type", "actionPlanEditSubTaskAdd")
                    self.startActivity(intent)
                } else {
                    // Missing billing info, or a status of Expired, Pending or empty, opens the
                    // same membership screen. Any other status allows the add, including a null
                    // status on billing info that is present.
                    if (self.viewModel.userInfo.d()?.billingInfo == null || (self.viewModel.userInfo.d()?.billingInfo as BillingInfo?)?.status in arrayOf(
                            "Expired",
                            "Pending",
                            ""
                        )
                    ) {
                        val intent = Intent(self, SignMembershipActivity::class.java)
                        intent.putExtra("type", "actionPlanEditSubTaskAdd")
                        self.startActivity(intent)
                    } else {
                        // A null subtask list is replaced with an empty ArrayList through
                        // subTasks.i before the size check.
                        if (self.viewModel.subTasks.d() == null) {
                            self.viewModel.subTasks.i(ArrayList())
                        }
                        // With ten or more subtasks, a toast is shown and nothing is added. With
                        // nine, one more is added and the count reaches ten.
                        if (((self.viewModel.subTasks.d()?.size ?: 0) >= 10) && self.viewModel.subTasks.d()?.isEmpty() != true) {
                            Toast.makeText(
                                self, self.getString(R.string.to_many_tt_add_message), Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The new SubTask is built from an empty string, 0, a random UUID and
                            // an empty list. notifyItemInserted then reports the new last index so
                            // the adapter draws the added row.
                            self.viewModel.subTasks.d()?.add(
                                SubTask(
                                    "", 0, UUID.randomUUID().toString(),
                                    arrayListOf()
                                )
                            )
                            self.adapter.submitList(self.viewModel.subTasks.d())
                            self.adapter.notifyItemInserted(self.viewModel.subTasks.d()?.lastIndex ?: 0)
                        }
                    }
                }
            }

            12 ->
            {
                // Kind 12 picks a date range on the edit calendar. isDateChanged is set before the
                // position check, so it becomes true even for clicks on days outside the month
                // that change nothing else.
                val self = target as CategoryActionEditActivity
                val holder = extra as CategoryActionViewHolder

                self.viewModel.isDateChanged.i(true)
                if (holder.listener!!.position == DayPosition.MonthDate) {
                    // oldDate keeps the previously clicked day so it can be redrawn below.
                    val oldDate = self.selectedDate
                    self.selectedDate = holder.listener!!.date
                    // Range picking on in-month days: the first click sets the start and the
                    // second sets the end, or becomes the start if it is earlier. After that, clicking
                    // the end moves the start onto it, a day before the start extends the start, a
                    // day after the end extends the end, and a day inside the range pulls the end
                    // back to it.
                    if (self.viewModel.startDate.d() == null) {
                        self.viewModel.startDate.i(self.selectedDate)
                    } else if (self.viewModel.endDate.d() == null) {
                        // Example: with the start on the 10th and no end yet, a click on the 5th
                        // moves the 10th to the end and makes the 5th the start, so the start
                        // never comes after the end.
                        if (self.viewModel.startDate.d()!!.compareTo(self.selectedDate!!) > 0) {
                            self.viewModel.endDate.i(self.viewModel.startDate.d())
                            self.viewModel.startDate.i(self.selectedDate)
                        } else {
                            self.viewModel.endDate.i(self.selectedDate)
                        }
                    } else {
                        // Examples with a range of 5 to 10: clicking 10 gives 10 to 10, clicking 3
                        // gives 3 to 10, clicking 12 gives 5 to 12, and clicking 7 gives 5 to 7.
                        if (self.selectedDate == self.viewModel.endDate.d()
                        ) {
                            self.viewModel.startDate.i(self.selectedDate)

                            if (self.viewModel.dateMap.d()?.isEmpty() == false) {
                                self.viewModel.dateMap.d()!!.get("")
                            }
                        } else if (self.viewModel.startDate.d()!!
                                .compareTo(self.selectedDate!!) > 0
                        ) {
                            self.viewModel.startDate.i(self.selectedDate)
                        } else if (self.viewModel.endDate.d()!!
                                .compareTo(self.selectedDate!!) < 0
                        ) {
                            self.viewModel.endDate.i(self.selectedDate)
                        } else if (self.selectedDate!!
                                .compareTo(self.viewModel.startDate.d()!!) >= 0 && self.selectedDate!!
                                .compareTo(self.viewModel.endDate.d()!!) <= 0
                        ) {
                            // Once the earlier tests have failed, start ≤ clicked ≤ end holds, so
                            // every remaining click lands here. Clicking the start day itself
                            // gives a one-day range, for example 5 to 5.
                            self.viewModel.endDate.i(self.selectedDate)
                        }
                    }
                    // The clicked day is notified and, when set, the previously selected day,
                    // followed by a redraw of the whole calendar.
                    self.binding.calendar.notifyDateChanged(holder.listener!!.date)
                    if (oldDate != null) {
                        self.binding.calendar.notifyDateChanged(oldDate)
                    }
                    self.binding.calendar.notifyCalendarChanged()
                }
            }
            13 ->
            {
                // Kind 13 dismisses the loading dialog and finishes the edit activity, with no
                // save and no analytics.
                val dialog = target as LoadingDialog
                val self = extra as CategoryActionEditActivity

                dialog.dismiss()
                self.finish()
            }
            // EditCategoryActivity -> apply an edit, add a category, or save the lists
            else -> {
                // The fallback branch acts on which layout is visible. The edit layout in
                // CategoryEdit mode updates the selected category, the edit layout in any other
                // mode adds a new one, and otherwise the lists are saved for this uid.
                val self = target as EditCategoryActivity
                val uid = extra as String

                if (self.binding.editLayout.visibility == View.VISIBLE && self.viewModel
                        .editMode.d() == "CategoryEdit"
                ) {
                    // Update an existing category
                    val categoryList = ArrayList<Category>()
                    // The adapter's items are copied into a new ArrayList so that a different list
                    // instance is submitted afterwards.
                    categoryList.addAll(self.colorAdapter.currentList.map { it as Category })

                    // When the selected category's current title is not empty, titleChanges maps
                    // the old title to the new one, for example Work to Office. An empty old title
                    // is not recorded.
                    if (categoryList.find { it == self.viewModel.selectedCategory.d() }?.title.toString() == "") {
                    } else {
                        self.viewModel.titleChanges[categoryList.find { it == self.viewModel.selectedCategory.d() }?.title.toString()] =
                            self.viewModel.categoryTitle.d().toString()
                    }
                    // Color and title are set on the matching category object itself, which is
                    // found by equality with selectedCategory each time.
                    categoryList.find { it == self.viewModel.selectedCategory.d() }?.color =
                        self.viewModel.categoryColor.d().toString()
                    categoryList.find { it == self.viewModel.selectedCategory.d() }?.title =
                        self.viewModel.categoryTitle.d().toString()
                    self.colorAdapter.submitList(categoryList.toList())
                    // Redraws the row at the selected category's index in the copied list.
                    self.colorAdapter.notifyItemChanged(categoryList.indexOf(self.viewModel
                        .selectedCategory.d()))
                    // Shows the list, header and footer again, hides the edit form, clears the
                    // form's color and title through i(""), and sets screenState to
                    // CategoryEditMain.
                    self.binding.listLayout.visibility = View.VISIBLE
                    self.binding.headerLayout.visibility = View.VISIBLE
                    self.binding.editLayout.visibility = View.INVISIBLE
                    self.binding.footerLayout.visibility = View.VISIBLE
                    self.viewModel.categoryColor.i("")
                    self.viewModel.categoryTitle.i("")
                    self.viewModel.screenState.i("CategoryEditMain")
                } else if (self.binding.editLayout.visibility == View.VISIBLE) {
                    // Add a new category
                    val categoryList = ArrayList<Category>()
                    categoryList.addAll(self.colorAdapter.currentList.map { it as Category })
                    // A random UUID becomes the new category's second constructor argument.
                    val min = UUID.randomUUID().toString()
                    // A list holding only one category with an empty title gets the new category
                    // at index 0. Otherwise it is inserted before the last item, so in a list of 4
                    // it goes in at index 3 and the last entry stays last.
                    if (categoryList.size == 1 && categoryList[0].title == "") {
                        categoryList.add(
                            0,
                            Category(
                                self.viewModel.categoryColor.d().toString(),
                                min,
                                title = self.viewModel.categoryTitle.d().toString(),
                                limit_layout_isOpen = false,
                                is_category_check = true
                            )
                        )
                    } else {
                        categoryList.add(
                            self.colorAdapter.currentList.size - 1,
                            Category(
                                self.viewModel.categoryColor.d().toString(),
                                min,
                                title = self.viewModel.categoryTitle.d().toString(),
                                limit_layout_isOpen = false,
                                is_category_check = true
                            )
                        )
                    }
                    // Unlike the edit path, this path clears editMode and leaves screenState as it
                    // was.
                    self.colorAdapter.submitList(categoryList.toList())
                    self.binding.listLayout.visibility = View.VISIBLE
                    self.binding.headerLayout.visibility = View.VISIBLE
                    self.binding.editLayout.visibility = View.INVISIBLE
                    self.binding.footerLayout.visibility = View.VISIBLE
                    self.viewModel.editMode.i("")
                } else {
                    // Builds the category, action plan and synchronized calendar collections under
                    // the user's document and passes them to syncCategories. That call runs in the
                    // activity's lifecycleScope and is cancelled if the activity is destroyed
                    // first.
                    val categoryRef = FirebaseFirestore.getInstance().collection("User")
                        .document(uid).collection("category_list")
                    val actionPlanRef = FirebaseFirestore.getInstance().collection("User")
                        .document(uid).collection("action_plan_list")
                    val syncScheduleRef =
                        FirebaseFirestore.getInstance().collection("User").document(uid)
                            .collection("synchronized_calendar_list")
                    self.lifecycleScope.launch {
                        syncCategories(self, categoryRef, syncScheduleRef, actionPlanRef)
                    }
                }
            }
        }
    }
}
