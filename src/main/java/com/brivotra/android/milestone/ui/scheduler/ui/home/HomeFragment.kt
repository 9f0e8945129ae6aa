/*
 * Drives the home screen of the scheduler: a week calendar, the daily spare-time figures, social
 * counters and several bottom-sheet popups, all backed by a HomeViewModel shared with the host
 * activity. Setup follows the lifecycle order: onAttach stores the context, onCreateView inflates
 * the data-bound layout, and onViewCreated fetches the Firebase instances, builds the adapters,
 * subscribes to the user's Firestore document and launches loadHome. Plan callbacks from the
 * adapters either open CategoryActionEditActivity or relaunch loadActionPlans, and onDismiss and
 * onRefresh also recompute free time through updateSpareTime. Most methods read the same shared
 * state: selectedDate, the adapters and the view model's user info.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.d1_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdRequest
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import app.milestone.ui2.TodoCategoryAdapter
import app.milestone.ui2.TodoGoalAdapter
import app.milestone.ui2.SubtaskAdapter
import app.ui.binding.TodoBottomSheetBinding
import ads.SubtaskCallback
import app.callback.AdViewListener
import app.milestone.ui2.ClickHandler
import app.setting.SubtaskListClickListener
import ui.widget.DelegateWrapper
import app.ui.binding.BaseCalendarScreenBinding
import app.messages.ViewUtils as ViewClicks
import app.currency.TimeFormatter
import ui.widget.BottomSheetHolder
import app.ui.binding.PopupPerformanceRateBinding
import app.ui.binding.PopupTimeInfoBinding
import app.chatbot.listener.ActionPlanSubTaskListener
import app.chatbot.listener.PlanActionListener
import app.chatbot.network.AppUtils
import app.color.GraphResponseHelper
import app.ui.binding.PopupGuestModeTodoSaveBinding
import app.support.AbstractBarcodeWriter
import app.helpers.MiscHelpers as Helpers
import app.home.calendar.ActionHandler
import app.home.calendar.ActionPlanSaveListener
import app.home.calendar.BottomSheetLayoutListener
import app.home.calendar.DurationInputWatcher
import app.home.calendar.HomeClickHandler
import app.home.calendar.HomeDialogClickListener
import app.home.calendar.HomeFailureListener
import app.home.calendar.HomeSnapshotListener
import app.home.calendar.PopupActionHandler
import app.home.calendar.SubtaskAdapterObserver
import app.home.calendar.SubtaskTouchListener
import app.callback.AdEventForwarder
import app.callbacks.DialogDismissAction
import app.goal.viewmodel.DismissDialogListener
import app.startup.LogFailureListener
import app.milestone.ui2.SuccessDispatcher
import viewmodel.HomeViewModel
import app.home.calendar.CompletionRateCalc
import app.home.calendar.HomeStatsUpdater
import app.home.calendar.loadHome
import app.home.calendar.loadPlan
import app.home.calendar.refreshHome
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs

class HomeFragment : Fragment(), PlanActionListener,
    ActionPlanSubTaskListener {
    /**
     * Set in onCreateView. As with every lateinit field here, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseCalendarScreenBinding
    /**
     * Assigned in onAttach, so it is usable before the view exists, unlike binding.
     */
    lateinit var mContext: Context
    /**
     * Assigned in onViewCreated together with analytics and db, so any method that uses them must
     * run after that point.
     */
    lateinit var auth: FirebaseAuth
    lateinit var analytics: FirebaseAnalytics
    lateinit var db: FirebaseFirestore
    lateinit var config: Configuration
    lateinit var locale: Locale
    lateinit var maxAdView: MaxAdView
    /**
     * Built in onViewCreated. updateSpareTime sums planned minutes over its currentList.
     */
    lateinit var recyclerAdapter: TodoGoalAdapter
    lateinit var categoryAdapter: TodoCategoryAdapter
    /**
     * Replaced each time onCategoryEdited opens a sheet, so it refers to the subtask adapter of
     * the most recently opened sheet.
     */
    lateinit var adapter: SubtaskAdapter
    /**
     * Holds the latest time info or time guide popup, and each show replaces it.
     */
    lateinit var dialog: BottomSheetHolder
    /**
     * Holds the User document listener from onViewCreated, so that onDestroyView can remove it.
     */
    var listenerRegistration: ListenerRegistration? = null
    /**
     * Scoped to the activity through activityViewModels, so other fragments of the same activity
     * share this instance and its values outlive a recreated view.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Starts at today. remainingMinutes and updateSpareTime read it to key spnd_time and rpt_day,
     * and the adapters receive its value when onViewCreated builds them.
     */
    var selectedDate = LocalDate.now()
    val chickMode = 1
    val eagleMode = 2
    /**
     * Stays 0 until showPerformanceRatePopup sets chickMode or eagleMode for the "chick" or
     * "eagle" type.
     */
    var mode = 0
    /**
     * Registered in property initializers because registerForActivityResult must be called while
     * the fragment is being created, before it starts.
     */
    val resultLauncher = registerForActivityResult(d1_2(3), jc.a_2(14))
    val fragmentResultLauncher = registerForActivityResult(d1_2(4), ActionHandler(this, 0))
    val adListener = AdViewListener(2)

    /**
     * The EVENT_PROJECTION names match CalendarContract.Events columns, so a cursor queried with
     * this projection returns them in this order, with _id at index 0 and description at index 13.
     */
    companion object {
        // Columns read from the device calendar events
        @JvmField
        val EVENT_PROJECTION = arrayOf(
            "_id", "calendar_displayName", "eventLocation", "displayColor", "dtstart", "dtend", "rrule",
            "allDay", "eventStatus", "eventTimezone", "accessLevel", "isOrganizer", "title", "description"
        )

        // maxHeight is in pixels; onCategoryEdited passes its 200dp limit already converted.
        @JvmStatic
        fun setRecyclerMaxHeight(view: RecyclerView, maxHeight: Int) {
            view.viewTreeObserver.addOnGlobalLayoutListener(uc.v_2(view, maxHeight, 0))
        }

        /** Redraws the week calendar's day cells, so each binds its day's data again. */
        @JvmStatic
        fun refreshCalendar(fragment: HomeFragment) {
            fragment.binding.homeWeekCalendar.notifyCalendarChanged()
        }
    }

    fun setupWeekCalendar() {
        val date = viewModel.selectedDate.d()!! as LocalDate
        val month = (viewModel.selectedDate.d()!! as LocalDate).yearMonth
        // A selected date anywhere in month M gives a range from the first day of M minus 12
        // months to the last day of M plus 12 months, 25 whole months in all.
        val startMonth = month.minusMonths(12L)
        val startDate = startMonth.atStartOfMonth()
        val endDate = month.plusMonths(12L).atEndOfMonth()
        // daysOfWeek(MONDAY) orders the week from Monday, so first() is MONDAY and each week row
        // runs Monday to Sunday.
        val daysOfWeek = daysOfWeek(DayOfWeek.MONDAY)
        binding.homeWeekCalendar.setup(startDate, endDate!!, daysOfWeek.first() as DayOfWeek)
        // Scrolling comes after setup, so the week of the selected date lies inside the range just
        // configured.
        binding.homeWeekCalendar.scrollToWeek(date)
        binding.homeWeekCalendar.dayBinder = DelegateWrapper(this, 23)
    }

    fun showPerformanceRatePopup(type: String) {
        // Image loader able to play GIF images
        val imageLoader = ImageLoader.Builder(mContext)
            .components {
                // Animated drawables need a GIF-capable decoder. ImageDecoderDecoder relies on the
                // platform ImageDecoder, available from API 28, so older devices fall back to
                // GifDecoder.
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        val popupBinding = PopupPerformanceRateBinding.inflate(layoutInflater)
        val rateDialog = BottomSheetHolder(mContext, R.style.BottomSheetDialogTheme_Rounded)
        rateDialog.setContentView(popupBinding.root)
        popupBinding.performanceRatePopupBtn.background.setColorFilter(
            GraphResponseHelper.getColorFilter(
                mContext,
                "one",
                viewModel.colorTheme.d().toString()
            )
        )
        // Ads are hidden only when there is no current user or a non-anonymous one, and the
        // billing status is set and is none of Expired, Pending or empty. Anonymous users and
        // users without billing info get the banner.
        val currentUser = auth.currentUser
        val info = viewModel.userInfo.d() as UserInfo?
        if ((currentUser == null || !currentUser.isAnonymous) && info?.billingInfo != null &&
            (viewModel.userInfo.d() as UserInfo?)?.billingInfo?.status !in arrayOf("Expired", "Pending", "")
        ) {
            popupBinding.performanceRatePopupAdView.visibility = View.GONE
        } else {
            val adView = AdView(mContext)
            popupBinding.performanceRatePopupAdView.removeAllViews()
            popupBinding.performanceRatePopupAdView.addView(adView)
            val request = AdRequest.Builder().build()
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.rate_popup_banner_height)
            // -1 is AdSize.FULL_WIDTH, so the banner spans the container, with its height taken
            // from rate_popup_banner_height.
            val size = AdSize(-1, dimensionPixelSize)
            adView.adUnitId = mContext.getString(R.string.admob_rate_popup_banner_id)
            adView.adListener = AdEventForwarder(2, popupBinding, this)
            adView.setAdSize(size)
            adView.loadAd(request)
        }
        // Any type other than "chick" or "eagle" leaves mode unchanged and keeps the layout's
        // default text and image.
        if (type == "chick") {
            mode = chickMode
            // Only Duckbae and Ponpon have their own message; every other theme, null included,
            // uses the default string.
            val themeName = viewModel.theme.d() as String?
            val message = when (themeName) {
                "Duckbae" -> getString(R.string.rate_chick_message_duckbae)
                "Ponpon" -> mContext.getString(R.string.rate_chick_message_ponpon)
                else -> mContext.getString(R.string.rate_chick_message)
            }
            popupBinding.performanceRatePopupText.text = message
            // Theme names are compared exactly, case and punctuation included, so "You nailed it"
            // without the period falls through to the default image.
            val imageRes = when (viewModel.theme.d() as String?) {
                "Evolution" -> R.drawable.img_chick_evolution
                "Ponpon" -> R.drawable.img_chick_ponpon
                "Zombie" -> R.drawable.img_chick_zombie
                "Time Magician" -> R.drawable.img_chick_time_magician
                "You nailed it." -> R.drawable.img_chick_you_nailed_it
                "Duckbae" -> R.drawable.img_chick_duckbae
                "A piece of Cake" -> R.drawable.img_chick_evolution
                "Moon" -> R.drawable.img_chick_moon
                "Plant" -> R.drawable.img_chick_plant
                "Super Nova" -> R.drawable.img_chick_super_nova
                "Will be fine" -> R.drawable.img_chick_will_be_fine
                else -> R.drawable.img_chick_default
            }
            popupBinding.performanceRatePopupImg.load(imageRes, imageLoader)
        } else if (type == "eagle") {
            // Mirrors the chick branch with eagle strings and images. A theme matching no case, or
            // null, gets img_eagle_default.
            mode = eagleMode
            val themeName = viewModel.theme.d() as String?
            val message = when (themeName) {
                "Duckbae" -> getString(R.string.rate_eagle_message_mouth)
                "Ponpon" -> mContext.getString(R.string.rate_eagle_message_ponpon)
                else -> mContext.getString(R.string.rate_eagle_message)
            }
            popupBinding.performanceRatePopupText.text = message
            val imageRes = when (viewModel.theme.d() as String?) {
                "Evolution" -> R.drawable.img_eagle_evolution
                "Ponpon" -> R.drawable.img_eagle_ponpon
                "Zombie" -> R.drawable.img_eagle_zombie
                "Time Magician" -> R.drawable.img_eagle_time_magician
                "You nailed it." -> R.drawable.img_eagle_you_nailed_it
                "Duckbae" -> R.drawable.img_eagle_duckbae
                "A piece of Cake" -> R.drawable.img_eagle_a_piece_of_cake
                "Moon" -> R.drawable.img_eagle_moon
                "Plant" -> R.drawable.img_eagle_plant
                "Super Nova" -> R.drawable.img_eagle_super_nova
                "Will be fine" -> R.drawable.img_eagle_will_be_fine
                else -> R.drawable.img_eagle_default
            }
            popupBinding.performanceRatePopupImg.load(imageRes, imageLoader)
        }
        popupBinding.performanceRatePopupBtn.setOnClickListener(DismissDialogListener(rateDialog, 1))
        rateDialog.setOnDismissListener(com.vungle.ads.internal.presenter.s_2(this, 5))
        rateDialog.show()
    }

    fun showTimeInfoDialog() {
        val infoBinding = PopupTimeInfoBinding.inflate(layoutInflater)
        // Kept in the field rather than a local, which replaces any earlier popup reference.
        dialog = BottomSheetHolder(mContext, R.style.BottomSheetDialogTheme_Rounded)
        dialog.setContentView(infoBinding.root)
        infoBinding.timeInfoImg.load(R.drawable.img_time_info)
        infoBinding.timeInfoTitleText.text = mContext.getString(R.string.time_info_title)
        infoBinding.timeInfoContentText.text = mContext.getString(R.string.time_info_content)
        val okayBtn = infoBinding.timeInfoOkayBtn
        okayBtn.background.setColorFilter(
            GraphResponseHelper.getColorFilter(
                mContext,
                "one",
                viewModel.colorTheme.d().toString()
            )
        )
        ViewClicks.setOnSingleClickListener(okayBtn, HomeClickHandler(this, 17))
        dialog.show()
    }

    fun showTimeGuideDialog() {
        val infoBinding = PopupTimeInfoBinding.inflate(layoutInflater)
        dialog = BottomSheetHolder(mContext, R.style.BottomSheetDialogTheme_Rounded)
        dialog.setContentView(infoBinding.root)
        val okayBtn = infoBinding.timeInfoOkayBtn
        okayBtn.background.setColorFilter(
            GraphResponseHelper.getColorFilter(
                mContext,
                "one",
                viewModel.colorTheme.d().toString()
            )
        )
        infoBinding.timeInfoImg.load(R.drawable.img_time_guide)
        infoBinding.timeInfoTitleText.text = mContext.getString(R.string.time_guide_title)
        infoBinding.timeInfoContentText.text = mContext.getString(R.string.time_guide_content)
        okayBtn.setOnClickListener(HomeDialogClickListener(this, 0))
        dialog.show()
    }

    // Minutes of the selected day still needed by a plan
    private fun remainingMinutes(plan: ActionPlan): Int {
        // spnd_time keys must be ISO dates as LocalDate.toString produces them; a key in any other
        // form never matches.
        val date = selectedDate.toString()
        if (!plan.spnd_time.containsKey(date)) {
            // With no entry for the day, the full estimate from Helpers.addEstMinutes over
            // Helpers.multiplyEstHours(plan, 60) counts.
            return Helpers.addEstMinutes(plan, Helpers.multiplyEstHours(plan, 60))
        }
        val spent = plan.spnd_time[date]
        return if (spent != null && spent == 0) {
            Helpers.addEstMinutes(plan, Helpers.multiplyEstHours(plan, 60))
        } else {
            // Spent minutes are subtracted without a floor, so a plan estimated at 90 with 120
            // spent contributes -30 to the day's total.
            Helpers.addEstMinutes(plan, Helpers.multiplyEstHours(plan, 60)) - plan.spnd_time[date]!!
        }
    }

    fun updateSpareTime() {
        val currentUser = auth.currentUser
        val info = viewModel.userInfo.d() as UserInfo?
        val status = info?.billingInfo?.status
        // On the premium path, a non-anonymous user with status Active, Canceled or Deferred who
        // has custom daily time entries also loses those entries' minutes.
        val availableTime = if ((currentUser == null || !currentUser.isAnonymous) &&
            info != null && info.billingInfo != null &&
            status !in arrayOf("Expired", "Pending") &&
            status in arrayOf("Active", "Canceled", "Deferred") &&
            !info.customDailyTimeList.isNullOrEmpty()
        ) {
            // Example: meal 120, commuting 60, sleeping 480 and bath 30 give 690 routine minutes,
            // and custom entries summing 100 leave 1440 - 790 = 650.
            val routineTime = info.mealTime + (info.commutingTime + (info.sleepingTime + info.bathTime))
            1440 - (info.customDailyTimeList?.sumOf { it.time }!! + routineTime)
        } else {
            // This force-unwraps userInfo, so callers must run this only after userInfo is loaded,
            // as onViewCreated and onRefresh do.
            val userInfo = info!!
            // Without the premium list, the same 690 routine minutes leave 750.
            1440 - (userInfo.mealTime + (userInfo.commutingTime + (userInfo.sleepingTime + userInfo.bathTime)))
        }

        var plannedTime = 0
        // Only goals in recyclerAdapter's current list are counted, and a goal with no plans adds
        // nothing.
        for (goal: Goal in recyclerAdapter.currentList) {
            if (goal.action_plan_list.isNotEmpty()) {
                for (plan in goal.action_plan_list) {
                    val remaining: Int
                    // A plan counts toward the selected day by these rules. A repeat rule defers
                    // to matchesRecurrenceRule. A single-day plan counts from its start date onward on
                    // flagged weekdays, otherwise only on its own date. A ranged plan must contain
                    // the date, inclusive at both ends, and, if any weekday is flagged, fall on a
                    // flagged weekday.
                    if (plan.rpt_rule.isNotEmpty()) {
                        if (!AbstractBarcodeWriter.matchesRecurrenceRule(plan.st_date, plan.ed_date, plan.rpt_rule, selectedDate)) {
                            continue
                        }
                        remaining = remainingMinutes(plan)
                    } else if (plan.st_date == plan.ed_date) {
                        // rpt_day keys are English short day names such as "Mon", as
                        // getDisplayName with TextStyle.SHORT and Locale.ENGLISH yields them.
                        // LocalDate.parse needs st_date in yyyy-MM-dd form.
                        if (plan.rpt_day[selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true &&
                            LocalDate.parse(plan.st_date) <= selectedDate
                        ) {
                            remaining = remainingMinutes(plan)
                        } else {
                            // This is a text comparison, so st_date must use the same yyyy-MM-dd
                            // form as LocalDate.toString.
                            if (plan.st_date != selectedDate.toString()) {
                                continue
                            }
                            remaining = remainingMinutes(plan)
                        }
                    } else {
                        // The range includes both ends, so a plan running from the 1st to the 3rd
                        // counts on the 1st, the 2nd and the 3rd.
                        if (selectedDate !in LocalDate.parse(plan.st_date)..LocalDate.parse(plan.ed_date)) {
                            continue
                        }
                        // With no flagged weekday, every day inside the range counts.
                        if (!plan.rpt_day.containsValue(true)) {
                            remaining = remainingMinutes(plan)
                        } else {
                            if (plan.rpt_day[selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] != true) {
                                continue
                            }
                            remaining = remainingMinutes(plan)
                        }
                    }
                    plannedTime += remaining
                }
            }
        }

        // Example: 750 available minus 840 planned gives -90.
        val spareTime = availableTime - plannedTime
        viewModel.spareTime.i(spareTime)
        if (spareTime < 0) {
            binding.homeSpareTimeText.setTextAppearance(R.style.TextAppearance_SpareTime_Negative)
            // Integer division truncates toward zero, so -90 gives hours -1 and minutes abs(-30) =
            // 30, and the figure reads -1 and 30.
            val hours = spareTime / 60
            // For -30 the hours come out as 0, which would drop the sign, so the text becomes "-0"
            // with 30 minutes.
            viewModel.spareHours.i(if (hours == 0) "-$hours" else hours.toString())
            viewModel.spareMinutes.i(abs(spareTime % 60))
        } else {
            val view = binding.homeSpareTimeText
            // Only the non-negative style is recoloured with the theme's "one" colour; the
            // negative style keeps the colour from its text appearance.
            view.setTextAppearance(R.style.TextAppearance_SpareTime)
            view.setTextColor(AppUtils.getThemeColor(mContext, "one", viewModel.colorTheme.d().toString()))
            viewModel.spareHours.i((spareTime / 60).toString())
            viewModel.spareMinutes.i(abs(spareTime % 60))
        }
    }

    /**
     * goal and date are not read. The method logs the click and, for an anonymous user, shows the
     * sign-up popup once.
     */
    override fun onGoalEdited(goal: Goal, date: String) {
        val sharedPreferences = mContext.getSharedPreferences("isGuest", Context.MODE_PRIVATE)
        // A missing key defaults to true, so the first click by an anonymous user shows the popup.
        // Storing false then keeps it hidden until the app data is cleared.
        val isGuest = sharedPreferences.getBoolean("isGuest", true)
        val bundle = Bundle()
        analytics.logEvent("mainpage_scheduleadd_click", bundle)
        val currentUser = auth.currentUser
        if (currentUser != null && currentUser.isAnonymous && isGuest) {
            val editor = sharedPreferences.edit()
            // Written before the popup shows, so dismissing it without choosing still counts as
            // seen.
            editor.putBoolean("isGuest", false)
            editor.apply()
            val guestBinding = PopupGuestModeTodoSaveBinding.inflate(layoutInflater)
            val guestDialog = BottomSheetHolder(mContext, R.style.BottomSheetDialogTheme_Rounded)
            guestDialog.setContentView(guestBinding.root)
            guestBinding.guestModeTodoSaveSignUpBtn.background.setColorFilter(
                GraphResponseHelper.getColorFilter(
                    mContext,
                    "one",
                    viewModel.colorTheme.d().toString()
                )
            )
            ViewClicks.setOnSingleClickListener(guestBinding.guestModeTodoSaveSignNoBtn, DialogDismissAction(guestDialog, 10))
            ViewClicks.setOnSingleClickListener(guestBinding.guestModeTodoSaveSignUpBtn, PopupActionHandler(this, guestDialog, 0))
            guestDialog.show()
        }
    }

    override fun onCategoryEdited(category: Category, date: String, index: Int) {

        val bundle = Bundle()
        analytics.logEvent("mainpage_scheduleadd_click", bundle)


        val bindingDeep = TodoBottomSheetBinding.inflate(layoutInflater)
        val dialog2 = BottomSheetHolder(mContext, R.style.MyBottomSheetDialogTheme)
        val binding2 = bindingDeep.root
        dialog2.setContentView(binding2)


        val filter = GraphResponseHelper.getColorFilter(
            mContext,
            category.color,
            viewModel.colorTheme.d().toString()
        )
        bindingDeep.categoryImg.colorFilter = filter


        // The same list instance goes to SubtaskCallback, ClickHandler, SubtaskListClickListener,
        // SubtaskTouchListener and ActionPlanSaveListener, so every listener on this sheet sees
        // the subtasks as they change. The map and counter are shared in the same way between
        // SubtaskCallback and ClickHandler.
        val list = ArrayList<SubTask>()
        val counter = kotlin.jvm.internal.Ref.IntRef()
        val map = mutableMapOf<Int, AppCompatEditText>()
        val onSubtaskChange = SubtaskCallback(list, this, map, counter, bindingDeep, 11)
        // Assigned to the field, so code holding the fragment reaches this sheet's adapter.
        adapter = SubtaskAdapter(onSubtaskChange, "save", viewModel.colorTheme.d().toString())

        bindingDeep.subtaskRecycler.adapter = adapter

        // RV 높이 설정
        val dpValue = 200f // dp 값
        val displayMetrics = resources.displayMetrics
        val pxValue =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics)
        // At a density of 2.625 the 200dp cap becomes 525 px; any fraction is dropped by toInt.
        val intPx = pxValue.toInt()
        setRecyclerMaxHeight(bindingDeep.subtaskRecycler, intPx)

        // The observer receives the same intPx cap that setRecyclerMaxHeight was given.
        adapter.registerAdapterDataObserver(
            SubtaskAdapterObserver(
                this,
                bindingDeep,
                intPx,
                0
            )
        )


        // Dragging is disabled, so a swipe on the sheet does not dismiss it.
        dialog2.behavior.isDraggable = false
        bindingDeep.closeImg.setOnClickListener(
            ClickHandler(
                this,
                bindingDeep,
                counter,
                map,
                list,
                4
            )
        )
        bindingDeep.addSubtaskText.setOnClickListener(
            SubtaskListClickListener(
                11,
                this,
                list,
                bindingDeep
            )
        )


        // 드로어블을 가져옵니다.
        val drawable2 = ContextCompat.getDrawable(mContext, R.drawable.baseline_add_circle_24)
        drawable2?.setColorFilter(
            GraphResponseHelper.getColorFilter(
                mContext,
                "one",
                viewModel.colorTheme.d().toString()
            )
        )
        bindingDeep.addSubtaskText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, null, null, null)
        bindingDeep.addSubtaskText.setTextColor(
            AppUtils.getThemeColor(
                mContext,
                "one",
                viewModel.colorTheme.d().toString()
            )
        )


        val subtaskAddDrawable = bindingDeep.saveBtn.background
        subtaskAddDrawable.setColorFilter(
            GraphResponseHelper.getColorFilter(
                mContext,
                "one",
                viewModel.colorTheme.d().toString()
            )
        )
        bindingDeep.titleEdit.requestFocus()


        binding2.viewTreeObserver.addOnGlobalLayoutListener(
            BottomSheetLayoutListener(
                dialog2,
                0
            )
        )

        // Force-unwrapped: the view model's spare time has to exist before this sheet opens, or
        // this throws a NullPointerException.
        val value = viewModel.spareTime.d()!!

        // Example: 150 minutes shows 2 and 30 in the theme colour with no icon, while 75 shows 1
        // and 15 in gray with an error icon. Only the second branch sets the view to VISIBLE.
        if (value > 90) {
            bindingDeep.spareTimeText.setTextColor(AppUtils.getThemeColor(mContext, "one", viewModel.colorTheme.d().toString()))
            bindingDeep.spareTimeText.text = mContext.getString(R.string.time_hours_mins, value / 60, value % 60)
            bindingDeep.spareTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else if (value <= 90) {
            bindingDeep.spareTimeText.text = mContext.getString(R.string.time_hours_mins, value / 60, value % 60)
            bindingDeep.spareTimeText.setTextColor(bindingDeep.spareTimeText.resources.getColor(R.color.gray_666666, null))
            bindingDeep.spareTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.baseline_error_24,
                0,
                0,
                0
            )

            bindingDeep.spareTimeText.visibility = View.VISIBLE
        }

        dialog2.show()


        val editTextOnTouch0_1 = SubtaskTouchListener(list, bindingDeep, this, 0)
        val editTextOnTouch3 = SubtaskTouchListener(list, bindingDeep, this, 1)
        bindingDeep.hourEdit.setOnTouchListener(editTextOnTouch0_1)
        bindingDeep.minuteEdit.setOnTouchListener(editTextOnTouch3)


        bindingDeep.hourEdit.addTextChangedListener(DurationInputWatcher(this, bindingDeep, 0))
        bindingDeep.minuteEdit.addTextChangedListener(DurationInputWatcher(this, bindingDeep, 1))

        // Receives the index, category, date, dialog and the shared subtask list, and is attached
        // last, after the touch listeners and text watchers.
        val onClickListener =
            ActionPlanSaveListener(this, index, category, bindingDeep, date, list, dialog2, 0)
        bindingDeep.saveBtn.setOnClickListener(onClickListener)
    }

    /**
     * The date argument is not read; the editor gets selectedDate instead, together with the spare
     * time and user info from the view model.
     */
    override fun onActionPlanAdded(
        actionPlan: ActionPlan,
        category: Category,
        goalType: String,
        date: String
    ) {
        val intent = Intent(mContext, CategoryActionEditActivity::class.java)
        intent.putExtra("item", actionPlan)
        intent.putExtra("edit", "edit")
        intent.putExtra("category", goalType)
        intent.putExtra("color", category.color)
        intent.putExtra("date", selectedDate.toString())
        // The casts make putExtra pick the Serializable and Parcelable overloads; a boxed Int is
        // Serializable.
        intent.putExtra("spareTime", viewModel.spareTime.d() as Serializable?)
        intent.putExtra("userData", viewModel.userInfo.d() as Parcelable?)


        startActivity(intent)

    }


    override fun onActionPlanCreated(
        actionPlan: ActionPlan,
        category: Category,
        goalType: String,
        date: String
    ) {
        // Builds the same intent as onActionPlanAdded, including "edit" set to "edit", and
        // likewise ignores the date argument.
        val intent = Intent(mContext, CategoryActionEditActivity::class.java)
        intent.putExtra("item", actionPlan)
        intent.putExtra("edit", "edit")
        intent.putExtra("category", goalType)
        intent.putExtra("color", category.color)
        intent.putExtra("date", selectedDate.toString())
        intent.putExtra("spareTime", viewModel.spareTime.d() as Serializable?)
        intent.putExtra("userData", viewModel.userInfo.d() as Parcelable?)
        startActivity(intent)
    }


    override fun onSubTaskMoved(
        subTask: SubTask,
        index: Int,
        actionPlan: ActionPlan
    ) {
        // Reloads with the "check" type; subTask, index and actionPlan are not read.
        loadActionPlans("check", null)
    }

    override fun onListLoaded(actionPlanList: List<ActionPlan>) {
        // Writes each plan's position in the list to the index field of its document, one update
        // per plan. The collection is built by Helpers.subCollection from the user id, User and
        // "action_plan_list".
        actionPlanList.forEachIndexed { index, actionPlan ->
            val actionPlanListRef = Helpers.subCollection(
                (viewModel.userInfo.d() as UserInfo?)?.id,
                db.collection("User"),
                "action_plan_list"
            )
            // The updates are sent separately and not awaited, so if one fails, the others still
            // go through.
            actionPlanListRef.document(actionPlan.id).update("index", index)
        }
    }

    override fun onSubTaskRemoved(
        subTask: SubTask,
        position: Int,
        actionPlan: ActionPlan
    ) {
        loadActionPlans("check", null)
        updateActiveUser()
    }

    override fun onSortChanged(position: Int, actionPlanId: String) {
        // Stores the given Int under the plan id, then totals all stored values as minutes. If the
        // view model has no map, nothing is stored and the sum stays 0.
        if (viewModel.spentTimeMap.d()?.containsKey(actionPlanId) == true) {
            viewModel.spentTimeMap.d()?.replace(actionPlanId, position)
        } else {
            viewModel.spentTimeMap.d()?.put(actionPlanId, position)
        }

        val values = viewModel.spentTimeMap.d()?.values

        var sum = 0
        values?.let {
            for (value in it) {
                sum += value
            }
        }


        if (sum == 0) {
            viewModel.spentHours.i(0)
            viewModel.spentMinutes.i(0)
            viewModel.spentTimeText.i("0hr0mins")
        } else {
            // Example: stored values of 45 and 80 sum to 125, giving 2 hours, 5 minutes and the
            // text "2hr5mins".
            var spendLeisureTime = sum / 60
            var spendLeisureMins = sum % 60
            viewModel.spentHours.i(spendLeisureTime)
            viewModel.spentMinutes.i(spendLeisureMins)
            viewModel.spentTimeText.i("${spendLeisureTime}hr${spendLeisureMins}mins")
        }
    }

    override fun onActionPlanUpdated(date: String, type: String, plan: ActionPlan?) {
        // type and plan go to loadPlan; date is not read.
        lifecycleScope.launch { loadPlan(type, plan) }
    }

    override fun onDismiss() {
        // Spare time is recomputed before the reload is launched.
        updateSpareTime()
        loadActionPlans("check", null)
    }


    override fun onReset() {
        updateActiveUser()
    }

    override fun onRefresh() {
        // Without user info nothing happens, not even the plan reload.
        if (viewModel.userInfo.d() as UserInfo? != null) {
            updateSpareTime()
            // Reloads with an empty type, unlike the "check" type used after subtask changes.
            loadActionPlans("", null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home,
            container,
            false
        )
        viewModelStore.clear()
        binding.viewModel = viewModel
        // Binding to viewLifecycleOwner ties the layout's observers to the view, so they stop when
        // the view is destroyed even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the User listener stops snapshots from reaching a fragment whose binding
        // belongs to a destroyed view. Nulling the field means a second destroy finds nothing to
        // remove.
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so at startup both
        // refreshHome and loadHome are launched.
        lifecycleScope.launch { refreshHome(this@HomeFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auth = FirebaseAuth.getInstance()
        analytics = FirebaseAnalytics.getInstance(mContext)
        db = FirebaseFirestore.getInstance()
        config = resources.configuration
        // If the first locale's text is blank, the second entry of the list is used instead.
        locale = if (config.locales.get(0).toString().isBlank()) {
            config.locales.get(1)
        } else {
            config.locales.get(0)
        }
        locale.language
        viewModel.homeVisible.i(true)
        ViewClicks.setOnSingleClickListener(binding.todoSocialFollowerLinear, HomeClickHandler(this, 7))
        ViewClicks.setOnSingleClickListener(binding.todoSocialFollowingLinear, HomeClickHandler(this, 8))
        ViewClicks.setOnSingleClickListener(binding.homeLanbeRaImg, HomeClickHandler(this, 9))
        ViewClicks.setOnSingleClickListener(binding.todoCalendarBtn, HomeClickHandler(this, 10))
        binding.homeDailyStatusFireImg.load(R.drawable.ic_daily_status_fire)
        ViewClicks.setOnSingleClickListener(binding.homeUserProfileNameText, HomeClickHandler(this, 11))
        ViewClicks.setOnSingleClickListener(binding.googleCalendarSyncBtn, HomeClickHandler(this, 12))
        // Both adapters take selectedDate's value at creation, the two theme names and the uid as
        // text. The goal RecyclerView shows categoryAdapter, while recyclerAdapter feeds
        // updateSpareTime.
        recyclerAdapter = TodoGoalAdapter(
            selectedDate,
            this,
            viewModel.theme.d().toString(),
            viewModel.colorTheme.d().toString(),
            auth.currentUser?.uid.toString(),
            this
        )
        categoryAdapter = TodoCategoryAdapter(
            selectedDate,
            this,
            viewModel.theme.d().toString(),
            viewModel.colorTheme.d().toString(),
            auth.currentUser?.uid.toString(),
            this
        )
        binding.homeGoalRecycler.adapter = categoryAdapter
        // Force-unwrapped, so a signed-in Firebase user, anonymous included, is required from here
        // on.
        viewModel.email.i(auth.currentUser!!.email)
        ViewClicks.setOnSingleClickListener(binding.homeSocialProfileInfoLinkText, HomeClickHandler(this, 13))
        // Stored so that onDestroyView can remove it. HomeSnapshotListener with type 3 receives
        // every change to this user's document.
        listenerRegistration = db.collection("User").document(auth.currentUser?.uid.toString())
            .addSnapshotListener(HomeSnapshotListener(this, 3))
        // Fetches daily_stamp documents flagged burnout or depression, highest document id first.
        // Results go through SuccessDispatcher to HomeClickHandler type 15, and failures go only
        // to LogFailureListener.
        val task = Helpers.subCollection(auth.currentUser?.uid, db.collection("User"), "daily_stamp")
            .where(Filter.or(Filter.equalTo("burnout", true), Filter.equalTo("depression", true)))
            .orderBy(FieldPath.documentId(), Query.Direction.DESCENDING).get()
        val onStampsLoaded = HomeClickHandler(this, 15)
        task.addOnSuccessListener(SuccessDispatcher(onStampsLoaded, 9)).addOnFailureListener(LogFailureListener(22))
        // Spare time is computed here only if user info is already loaded; otherwise a later call
        // such as onRefresh computes it.
        if (viewModel.userInfo.d() as UserInfo? != null) {
            updateSpareTime()
        }
        ViewClicks.setOnSingleClickListener(binding.trackerImg, HomeClickHandler(this, 1))
        binding.homeSpareTimeLayout.setOnClickListener(HomeDialogClickListener(this, 1))
        ViewClicks.setOnSingleClickListener(binding.totalPlanedTimeTitleText, HomeClickHandler(this, 2))
        ViewClicks.setOnSingleClickListener(binding.totalPlanedTimeText, HomeClickHandler(this, 3))
        ViewClicks.setOnSingleClickListener(binding.spareTimeTitleText, HomeClickHandler(this, 4))
        ViewClicks.setOnSingleClickListener(binding.homeSpareTimeText, HomeClickHandler(this, 5))
        ViewClicks.setOnSingleClickListener(binding.homeSetDailyTime, HomeClickHandler(this, 6))
        // loadHome is launched last, after every listener and adapter above exists.
        lifecycleScope.launch { loadHome(this@HomeFragment) }
    }

    fun loadSocialInfo() {
        // The profile image path is /images/user_profile_img/ followed by the uid. On success the
        // download URL passes through SuccessDispatcher to HomeClickHandler type 0, and a failure
        // goes to HomeFailureListener.
        val reference = FirebaseStorage.getInstance().reference
        val builder = StringBuilder("/images/user_profile_img/")
        val downloadUrl = reference.child(builder.append(auth.currentUser?.uid).toString()).downloadUrl
        val onImageLoaded = HomeClickHandler(this, 0)
        downloadUrl.addOnSuccessListener(SuccessDispatcher(onImageLoaded, 10)).addOnFailureListener(HomeFailureListener(this, 0))
        // The followers and following subcollections are each watched by a live snapshot listener,
        // HomeSnapshotListener types 1 and 2.
        Helpers.subCollection(auth.currentUser?.uid, db.collection("User"), "followers_list")
            .addSnapshotListener(HomeSnapshotListener(this, 1))
        Helpers.subCollection(auth.currentUser?.uid, db.collection("User"), "following_list")
            .addSnapshotListener(HomeSnapshotListener(this, 2))
    }

    /** Shows the progress bar while the home screen loads; loadHome hides it once done. */
    fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun loadSelectedDate(selectedDate: LocalDate): Job {
        // Returns the Job so callers can wait on or cancel the calculation. It belongs to
        // lifecycleScope, so it is cancelled when the fragment is destroyed.
        return lifecycleScope.launch { CompletionRateCalc(this@HomeFragment, selectedDate).calculate() }
    }

    /**
     * This uses the same subscription rule as updateSpareTime and formats the free time as hours,
     * a colon and then minutes passed through TimeFormatter.padTwoDigits. For example, 750 minutes gives
     * 12 and 30.
     */
    fun updateDailyTime() {
        val info = viewModel.userInfo.d() as UserInfo?
        if (info != null) {
            val currentUser = auth.currentUser
            // Both conditions must hold to reach the subscription checks; an anonymous user, or
            // one without billing info, goes straight to the base computation below.
            if ((currentUser == null || !currentUser.isAnonymous) && info.billingInfo != null) {
                if (info.billingInfo?.status !in arrayOf("Expired", "Pending", "")) {
                    if (info.billingInfo?.status in arrayOf("Active", "Canceled", "Deferred")) {
                        val usedTime = if (!info.customDailyTimeList.isNullOrEmpty()) {
                            val routineTime = info.mealTime + (info.commutingTime + (info.sleepingTime + info.bathTime))
                            info.customDailyTimeList?.sumOf { it.time }!! + routineTime
                        } else {
                            info.mealTime + (info.commutingTime + (info.sleepingTime + info.bathTime))
                        }
                        val dailyTime = 1440 - usedTime
                        viewModel.dailyTimeText.j("${dailyTime / 60}:" + TimeFormatter.padTwoDigits(dailyTime % 60))
                    }
                    // Any status not excluded above returns here, so the base computation runs
                    // only for anonymous users, users without billing info, or an Expired, Pending
                    // or empty status.
                    return
                }
            }
            // Example: a routine of 700 minutes leaves 740, shown as 12 and 20.
            val dailyTime = 1440 - (info.mealTime + (info.commutingTime + (info.sleepingTime + info.bathTime)))
            viewModel.dailyTimeText.j("${dailyTime / 60}:" + TimeFormatter.padTwoDigits(dailyTime % 60))
        }
    }

    fun loadActionPlans(type: String, plan: ActionPlan?): Job {
        // type and plan pass unchanged to HomeStatsUpdater; the callers here use "check" or an
        // empty string.
        return lifecycleScope.launch { HomeStatsUpdater(this@HomeFragment, type, plan).update() }
    }

    fun updateSocialVisibility() {
        // The section is visible only when user info exists and socialInfo is enabled; missing
        // user info or a disabled profile hides it.
        val info = viewModel.userInfo.d() as UserInfo?
        if (info != null) {
            val socialInfo = info.socialInfo
            if (socialInfo != null && socialInfo.enabled) {
                binding.homeSocialLinear.visibility = View.VISIBLE
                loadSocialInfo()
                // The messages subcollection under ReceiveMessages for this uid is watched as
                // well, with HomeSnapshotListener type 0.
                Helpers.subCollection(auth.currentUser?.uid, db.collection("ReceiveMessages"), "messages")
                    .addSnapshotListener(HomeSnapshotListener(this, 0))
                return
            }
        }
        binding.homeSocialLinear.visibility = View.GONE
    }

    fun updateActiveUser() {
        val reference = db.collection("ActiveUsers")
        // Without user info, the id becomes the text "null", since toString on a null value
        // returns it.
        val activeUserRef = reference.document((viewModel.userInfo.d() as UserInfo?)?.id.toString())
        val timePair = "time" to Timestamp.now()
        // profileOpen is true only when social info exists, is enabled and has profileOpen set.
        val socialInfo = (viewModel.userInfo.d() as UserInfo?)?.socialInfo
        val profileOpen = socialInfo != null && socialInfo.enabled &&
                (viewModel.userInfo.d() as UserInfo?)?.socialInfo?.profileOpen == true
        val profilePair = "profileOpen" to profileOpen
        val userCollection = db.collection("User")
        val userRef = userCollection.document((viewModel.userInfo.d() as UserInfo?)?.id.toString())
        // A set without merge replaces whatever ActiveUsers held for this id with the time,
        // profileOpen and a reference to the User document.
        activeUserRef.set(mapOf(timePair, profilePair, "reference" to userRef))
    }
}
