package app.milestone.ui2

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import app.callbacks.UiCallback
import app.color.GraphResponseHelper
import ui.dialog.DeleteAccountDialog
import ui.dialog.FailureHandler
import app.signin.DispatchSuccessListener
import app.ui.binding.TodoBottomSheetBinding
import app.ui.binding.CalendarViewBinding
import coil.load
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.kizitonwose.calendar.view.CalendarView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.LanguageData
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import com.brivotra.android.milestone.ui.setting.SettingActivity
import java.time.LocalDate
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

/**
 * Keeps no state beyond the constructor values, so one instance binds a view to one fixed branch,
 * and the values are cast again on every click.
 */
class ClickHandler(
    val captured1: Any?,      // language / plan / selected date / dialog / fragment / activity
    val captured2: Any?,      // locale / db / date holder / email / bottom sheet
    val captured3: Any?,      // config / user / analytics / user / estimated time
    val captured4: Any?,      // view holder / view holder / plan / document path / time map
    val captured5: Any?,      // adapter / adapter / dialog view / uid / subtask list
    val kind: Int
) : android.view.View.OnClickListener {

    /**
     * The clicked view is ignored; every branch works only from the captured values.
     */
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val langData = captured1 as LanguageData
                val locale = captured2 as Locale
                val config = captured3 as Configuration
                val holder = captured4 as PlanViewHolder

                // Only the language parts are compared: the tag is split on '-' and
                // Locale.toString on '_'. For example, zh-TW against a current zh_CN gives zh ==
                // zh, and nothing happens, while en against ko_KR triggers the switch.
                if (langData.locale.split("-")[0] != locale.toString().split("_")[0]) {
                    val newLocale = Locale.forLanguageTag(langData.locale)
                    // The passed Configuration is changed in place before a context is built from
                    // it, and the returned context is not kept.
                    config.setLocale(newLocale)
                    (holder.binding.root.context as SettingActivity).createConfigurationContext(config)
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(newLocale.language))
                    // The second call replaces the first, so the application locale ends up as the
                    // full tag, such as zh-TW, not just its language.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(langData.locale))

                    // The language is stored under alarmLanguage with zh mapped to cn and every
                    // other language passed through, so ja stays ja.
                    FirebaseFirestore.getInstance().collection("User")
                        .document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                        .update("alarmLanguage", if (newLocale.language == "zh") "cn" else newLocale.language)

                    // Restart the app so the new locale is applied everywhere
                    val pm = holder.binding.root.context.packageManager
                    val mainIntent = pm.getLaunchIntentForPackage(holder.binding.root.context.packageName)
                    // startActivity must come before exitProcess; killing the process first would
                    // leave nothing queued to reopen. The !! throws if the package has no launch
                    // intent.
                    holder.binding.root.context.startActivity(Intent.makeRestartActivityTask(mainIntent!!.component))
                    exitProcess(0)
                }
            }

            // The category_list query runs asynchronously, so the holder, plan and adapter are
            // handed to the success listener instead of being used here.
            1 -> {
                val plan = captured1 as ActionPlan
                val db = captured2 as FirebaseFirestore
                val firebaseUser = captured3 as FirebaseUser?
                val holder = captured4 as SubPlanViewHolder
                val adapter = captured5 as PlanListAdapter

                // An empty category_id means the plan has no category, and no query is made.
                // Otherwise firebaseUser must be non-null or the !! throws.
                if (plan.category_id != "") {
                    db.collection("User").document(firebaseUser!!.uid)
                        .collection("category_list").whereEqualTo("id", plan.category_id).get()
                        .addOnSuccessListener(
                            DispatchSuccessListener(
                                UiCallback(17, holder, plan, adapter),
                                21
                            )
                        )
                }
            }

            2 -> {
                val tempDate = captured1 as Ref.ObjectRef<LocalDate>
                val dateOption = captured2 as DateOptionHolder
                val firebaseAnalytics = captured3 as FirebaseAnalytics
                val plan = captured4 as ActionPlan
                val dialogView = captured5 as CalendarViewBinding

                // The old selection is kept so both the newly picked day and the previously picked
                // day can be redrawn at the end.
                val beforeDate = tempDate.element
                tempDate.element = dateOption.day.date
                firebaseAnalytics.logEvent("mainpage_datechage_date_select_button", Bundle())

                // Extend or move the plan's date range towards the picked date
                if (plan.st_date == "null") {
                    // The string null marks an unset date, so with no start the picked day becomes
                    // the start.
                    plan.st_date = tempDate.element.toString()
                } else if (plan.ed_date == "null") {
                    // With only a start set, the two days are put in order. Start day 10 with a
                    // pick of day 5 gives start 5 and end 10; a pick of day 12 gives end 12.
                    if (LocalDate.parse(plan.st_date).compareTo(tempDate.element) > 0) {
                        plan.ed_date = plan.st_date
                        plan.st_date = tempDate.element.toString()
                    } else {
                        plan.ed_date = tempDate.element.toString()
                    }
                } else if (tempDate.element.toString() == plan.ed_date) {
                    // Tapping the current end day collapses the range onto that single day.
                    plan.st_date = tempDate.element.toString()
                } else if (LocalDate.parse(plan.st_date).compareTo(tempDate.element) > 0) {
                    // A pick before the start extends the range backwards and leaves the end
                    // alone.
                    plan.st_date = tempDate.element.toString()
                } else if (LocalDate.parse(plan.ed_date).compareTo(tempDate.element) < 0) {
                    // A pick after the end extends the range forwards.
                    plan.ed_date = tempDate.element.toString()
                } else {
                    // Here the pick lies in [start, end), so the inner check always holds, and the
                    // end is trimmed to the pick. Start 1, end 10, pick 4 gives end 4.
                    val planSt = LocalDate.parse(plan.st_date)
                    if (tempDate.element.compareTo(LocalDate.parse(plan.ed_date)) <= 0 && tempDate.element.compareTo(planSt) >= 0) {
                        plan.ed_date = tempDate.element.toString()
                    }
                }

                // The new and old day cells are redrawn, then the whole calendar, so range
                // highlighting between start and end also refreshes.
                dialogView.calendar.notifyDateChanged(dateOption.day.date)
                dialogView.calendar.notifyDateChanged(beforeDate)
                dialogView.calendar.notifyCalendarChanged()
            }

            3 -> {
                val dialog = captured1 as DeleteAccountDialog
                val email = captured2 as String?
                val firebaseUser = captured3 as FirebaseUser?
                val db = captured4 as DocumentReference
                val uid = captured5 as String

                // A blank or missing password shows the error text and restores the controls
                // instead of contacting Firebase.
                if (!dialog.viewModel.password.value.isNullOrBlank()) {
                    // The dialog is locked while reauthentication runs: it cannot be cancelled,
                    // its root is disabled, and the clear icon shows a loading image.
                    dialog.setCancelable(false)
                    dialog.binding.root.isEnabled = false
                    dialog.binding.errorText.visibility = android.view.View.INVISIBLE
                    dialog.binding.clearIcon.visibility = android.view.View.VISIBLE

                    dialog.binding.clearIcon.load(R.drawable.loading_imageview)

                    // Builds an email/password credential from the captured email and the password
                    // typed into the dialog's view model.
                    val credential = EmailAuthProvider.getCredential(
                        email.toString(),
                        dialog.viewModel.password.value.toString()
                    )

                    // When firebaseUser is null no request is sent, and the controls set above
                    // stay as they are.
                    firebaseUser?.let {
                        val reauth = firebaseUser.reauthenticate(credential)
                        reauth.addOnSuccessListener {
                        // Timer state lives in a preferences file named after today's ISO date, so
                        // only a timer saved today is removed.
                        val prefs = dialog.mContext.getSharedPreferences(
                            LocalDate.now().toString(), 0
                        )
                        val editor = prefs.edit()
                        editor.remove("current_timer")
                        // commit writes synchronously, so the entry is gone before the service is
                        // told DONE.
                        editor.commit()

                        val intent = Intent(dialog.requireContext(), TimerService::class.java)
                        intent.putExtra("state", "DONE")
                        // The stop is sent only after reauthentication succeeds.
                        dialog.requireActivity().startForegroundService(intent)
                        }

                        // Both success listeners are attached to the same task, so each runs when
                        // reauthentication succeeds. A failure goes to FailureHandler with mode 0.
                        reauth
                            .addOnSuccessListener(
                                SuccessDispatcher(
                                    UiCallback(dialog, db, uid),
                                    2
                                )
                            )
                            .addOnFailureListener(
                                FailureHandler(dialog, 0)
                            )
                    }
                } else {
                    // Restores the editable, cancellable state, shows the error text and hides the
                    // clear icon.
                    dialog.binding.root.isEnabled = true
                    dialog.setCancelable(true)
                    dialog.binding.errorText.visibility = android.view.View.VISIBLE
                    dialog.binding.clearIcon.visibility = android.view.View.INVISIBLE
                }
            }

            4 -> {
                val fragment = captured1 as HomeFragment
                val bottomSheetView = captured2 as TodoBottomSheetBinding
                val wholeEstTime = captured3 as Ref.IntRef
                val subtaskMap = captured4 as MutableMap<Int, String>
                val subtaskKeys = captured5 as MutableList<String>

                val bundle = Bundle()
                // The event is logged before the membership check, so it is counted even when the
                // user is redirected.
                fragment.analytics.logEvent("mainpage_subtask_add", bundle)

                // A null userInfo or billingInfo, or a status of Expired, Pending or the empty
                // string, opens the membership screen tagged mainPageSubTaskAdd. Any other status
                // lets the panel toggle.
                if (fragment.viewModel.userInfo.value?.billingInfo == null ||
                    fragment.viewModel.userInfo.value?.billingInfo?.status in arrayOf("Expired", "Pending", "")) {
                    val intent = Intent(fragment.mContext, SignMembershipActivity::class.java)
                    intent.putExtra("type", "mainPageSubTaskAdd")
                    fragment.startActivity(intent)
                } else {
                    // The visibility of subtaskList is the toggle state: visible means open, so
                    // this click closes and resets the panel.
                    if (bottomSheetView.subtaskList.visibility == android.view.View.VISIBLE) {
                        bottomSheetView.hoursInput.setText("")
                        bottomSheetView.minutesInput.setText("")
                        // The estimate holder, subtask map and key list belong to the caller, so
                        // these resets are seen wherever they are shared.
                        wholeEstTime.element = 0
                        subtaskMap.clear()
                        bottomSheetView.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.mContext, R.drawable.drop_down
                            )
                        )
                        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, which undoes any fixed
                        // height set while the list was open.
                        bottomSheetView.subtaskList.layoutParams.height = -2
                        bottomSheetView.subtaskList.visibility = android.view.View.GONE
                        bottomSheetView.emptyText.visibility = android.view.View.GONE
                        // The adapter is emptied so a reopened panel starts with no rows.
                        fragment.adapter.submitList(mutableListOf())
                        subtaskKeys.clear()
                    } else {
                        bottomSheetView.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.mContext, R.drawable.topnav
                            )
                        )
                        // The opened-state icon is tinted from the theme held in the view model,
                        // passed to GraphResponseHelper as text.
                        bottomSheetView.icon.setColorFilter(
                            GraphResponseHelper.getColorFilter(
                                fragment.mContext, "one", fragment.viewModel.theme.value.toString()
                            )
                        )
                        // Opening shows the list and the empty text together.
                        bottomSheetView.subtaskList.visibility = android.view.View.VISIBLE
                        bottomSheetView.emptyText.visibility = android.view.View.VISIBLE
                    }
                }
            }

            else -> {
                // Any kind outside 0 to 4 runs the same toggle for CalendarActivity. It reads
                // billing from calendarViewModel.loadingState, clears subtaskAdapter, and applies
                // no colour filter when opening.
                val activity = captured1 as CalendarActivity
                val bottomSheetView = captured2 as TodoBottomSheetBinding
                val wholeEstTime = captured3 as Ref.IntRef
                val subtaskMap = captured4 as MutableMap<Int, String>
                val subtaskKeys = captured5 as MutableList<String>

                val bundle = Bundle()
                activity.analytics.logEvent("mainpage_subtask_add", bundle)

                // Same membership rule as kind 4: a null billingInfo, or a status of Expired,
                // Pending or empty, redirects.
                if (activity.calendarViewModel.loadingState.value?.billingInfo == null ||
                    activity.calendarViewModel.loadingState.value?.billingInfo?.status in arrayOf("Expired", "Pending", "")) {
                    val intent = Intent(activity, SignMembershipActivity::class.java)
                    intent.putExtra("type", "mainPageSubTaskAdd")
                    activity.startActivity(intent)
                } else {
                    if (bottomSheetView.subtaskList.visibility == android.view.View.VISIBLE) {
                        bottomSheetView.hoursInput.setText("")
                        bottomSheetView.minutesInput.setText("")
                        wholeEstTime.element = 0
                        subtaskMap.clear()
                        bottomSheetView.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, R.drawable.drop_down
                            )
                        )
                        // -2 is WRAP_CONTENT here too, resetting the list height on close.
                        bottomSheetView.subtaskList.layoutParams.height = -2
                        bottomSheetView.subtaskList.visibility = android.view.View.GONE
                        bottomSheetView.emptyText.visibility = android.view.View.GONE
                        activity.subtaskAdapter.submitList(mutableListOf())
                        subtaskKeys.clear()
                    } else {
                        bottomSheetView.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity, R.drawable.topnav
                            )
                        )
                        // Opening shows the list and its empty text at once.
                        bottomSheetView.subtaskList.visibility = android.view.View.VISIBLE
                        bottomSheetView.emptyText.visibility = android.view.View.VISIBLE
                    }
                }
            }
        }
    }
}
