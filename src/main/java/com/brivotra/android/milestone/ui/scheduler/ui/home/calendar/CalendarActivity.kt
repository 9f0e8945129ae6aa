/*
 * Shows a scrollable month calendar for the current Firebase user and lists the action plans that
 * fall on one chosen day, with a sticker in the header that reflects the month's day statuses.
 * onCreate loads the user info and spare time from the launching intent into CalendarViewModel,
 * fills the localized header texts, and sets up a calendar spanning 36 months either side of
 * today. It also attaches two Firestore snapshot listeners, one on the user's goal_list and one on
 * category_list; onDestroy removes them. onResume waits one second and then runs the view model's
 * roll-up updates, refreshActionPlans and updateMonthlyAverage in that order. refreshActionPlans
 * rebuilds timeSlots from the view model's selectedDays and monthDays goal lists for the date in
 * pendingGoal, then filters and sorts it for the adapter.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.calendar

import app.milestone.ui2.PlanListAdapter
import app.milestone.ui2.SubtaskAdapter
import app.support.AbstractBarcodeWriter
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.purchase.StepCounterActivity
import calendar.goals.CalendarViewModel
import calendar.goals.GoalSnapshotListener
import calendar.goals.delayedCalendarRefresh
import app.color.GraphResponseHelper.Companion.getColorFilter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.MonthScrollListener
import com.brivotra.android.milestone.MainApplication
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import common.RecyclerLayoutListener
import app.home.calendar.ViewModelFactory
import app.ui.binding.CalendarScreenBinding2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dates.DateRange
import sorting.DailyTimeComparator
import stickers.getStickerDrawable
import util.extractUserInfo
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Screen state lives in LiveData on calendarViewModel, which the layout binding reads; the
 * activity mostly writes those values and reacts to clicks, scrolls and resumes.
 */
class CalendarActivity : StepCounterActivity() {
    lateinit var analytics: FirebaseAnalytics

    lateinit var binding: CalendarScreenBinding2
    lateinit var calendarViewModel: CalendarViewModel

    /**
     * The configuration and locale are captured once in onCreate; refreshActionPlans later reads
     * locale to choose the header date format.
     */
    lateinit var config : Configuration
    lateinit var locale : Locale

    /**
     * Each Firestore listener keeps two handles: the registration returned by addSnapshotListener
     * and the listener object itself. onDestroy releases both so neither outlives the activity.
     */
    private var goalListener: ListenerRegistration? = null
    private var categoryListener: ListenerRegistration? = null
    private var goalSnapshots: GoalSnapshotListener? = null
    private var categorySnapshots: GoalSnapshotListener? = null

    lateinit var subtaskAdapter: SubtaskAdapter

    lateinit var actionPlanListAdapter: PlanListAdapter
    /**
     * Set at construction; refreshSelectedDay copies it into pendingGoal, and refreshActionPlans
     * compares the listed date's month against it.
     */
    var today: LocalDate = LocalDate.now()

    companion object{
        const val ZERO = 0

        // Attaches a RecyclerLayoutListener built from the view and position to the view's global
        // layout events; @JvmStatic lets it be called as a plain static method.
        @JvmStatic
        fun listenForLayout(view: RecyclerView, position: Int) {
            view.viewTreeObserver.addOnGlobalLayoutListener(RecyclerLayoutListener(view, position))
        }

        /** Caps [view] at [maxHeight] pixels once it is laid out (the add-plan sheet's subtasks). */
        @JvmStatic
        fun setMaxHeight(view: RecyclerView, maxHeight: Int) {
            view.viewTreeObserver.addOnGlobalLayoutListener(uc.v_2(view, maxHeight, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar)

        // The app-wide repository is taken from MainApplication and handed to ViewModelFactory, so
        // the view model is built with it.
        val repository = (application as MainApplication).repository

        // Init viewmodel from the activity view model store so that
        // it's scoped to our activity lifecycle
        calendarViewModel = ViewModelProvider(
            this,
            ViewModelFactory(repository, 1)
        )[CalendarViewModel::class.java]
        binding.viewModel = calendarViewModel

        // Binding will automatically de-register this observer when the
        // activity is destroyed
        binding.lifecycleOwner = this
        // Init Firebase analytics
        analytics = FirebaseAnalytics.getInstance(this)

        this.getSharedPreferences("app_theme", MODE_PRIVATE)

        // On API 33 and later the user info is read through extractUserInfo; older versions fall
        // back to the untyped getParcelableExtra with the "userData" key. Either path can leave
        // the value null.
        calendarViewModel.loadingState.value =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extractUserInfo()
            }else {
                intent.getParcelableExtra<UserInfo>("userData")
            }

        // Defaults to 0 minutes when the launching intent has no "spareTime" extra.
        calendarViewModel.totalMinutes.value = (intent.getIntExtra("spareTime", 0))

        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.second_content_color)

        val insetController = WindowCompat.getInsetsController(this.window, binding.root)
        // Requests dark status bar icons, which suit a light background under the edge-to-edge
        // layout.
        insetController.isAppearanceLightStatusBars = true

        config = this.resources.configuration
        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()

        // Fall back to the second locale when the first one is blank
        locale = if (config.locales[0].toString().isBlank()){
            config.locales[1]
        }else{
            config.locales[0]
        }

        // The theme's sticker name becomes titleText, with "Demian" used when the user, theme or
        // sticker is missing or blank; updateMonthlyAverage later passes it to getStickerDrawable.
        calendarViewModel.titleText.value = calendarViewModel.loadingState.value?.theme?.sticker.let {
            if (it == null || it.isBlank()){
                "Demian"
            }else{
                it
            }
        }

        // The theme colour name becomes durationText, with "Color-full" as the fallback. Every
        // getColorFilter call in this class and each new PlanListAdapter receive it.
        calendarViewModel.durationText.value = calendarViewModel.loadingState.value?.theme?.color.let {
            if (it == null || it.isBlank()){
                "Color-full"
            }else{
                it
            }
        }

        // The left header icon is tinted with the "one" colour key of the chosen theme.
        binding.headerLeftIcon.colorFilter = getColorFilter(this, "one", calendarViewModel.durationText.value.toString())

        // pendingGoal is the date whose plans are listed. It starts as today, and the fab sends it
        // on to ActionPlanActivity.
        calendarViewModel.pendingGoal.value = today

        // Only the "en" branch uses daySuffix, so day 22 reads "22nd". The fallback branch always
        // appends "th". Chinese and Korean put the year first.
        val currentDate = when(locale.language) {
            "en" -> "${LocalDate.now().dayOfMonth}${daySuffix(LocalDate.now().dayOfMonth)} ${LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${LocalDate.now().year}"
            "zh" -> "${LocalDate.now().year}年 ${LocalDate.now().monthValue}月 ${LocalDate.now().dayOfMonth}日"
            "es" -> "${LocalDate.now().dayOfMonth} ${LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)} ${LocalDate.now().year}"
            "ko" -> "${LocalDate.now().year}년 ${LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.KOREA)} ${LocalDate.now().dayOfMonth}일"
            "pt" -> "${LocalDate.now().dayOfMonth} ${LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)} ${LocalDate.now().year}"
            "ru" -> "${LocalDate.now().dayOfMonth} ${LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)} ${LocalDate.now().year}"
            else -> "${LocalDate.now().dayOfMonth}th ${LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${LocalDate.now().year}"
        }

        // errorMessage carries the header date text; refreshActionPlans overwrites it whenever the
        // list is rebuilt.
        calendarViewModel.errorMessage.value = currentDate.toString()

        val monthNo = when(locale.language) {
            "en" -> LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
            "zh" -> LocalDate.now().month.getDisplayName(TextStyle.FULL,  Locale.CHINESE)
            "es" -> LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)
            "ko" -> LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.KOREA)
            "pt" -> LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)
            "ru" -> LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)
            else -> LocalDate.now().month.getDisplayName(TextStyle.FULL, locale)
        }

        calendarViewModel.searchText.value = monthNo

        // The fab opens ActionPlanActivity with the user info, the spare minutes and the selected
        // date as an ISO string such as "yyyy-MM-dd" from LocalDate.toString.
        binding.fab.setOnClickListener {
            val intent = Intent(this@CalendarActivity, ActionPlanActivity::class.java).apply {
                putExtra("userInfo", calendarViewModel.loadingState.value)
                putExtra("spareTime", calendarViewModel.totalMinutes.value)
                putExtra("date", calendarViewModel.pendingGoal.value.toString())
            }

            startActivity(intent)
        }

        binding.headerLeftIcon.setOnClickListener {
            val intent = Intent(this@CalendarActivity, StatisticActivity::class.java).apply {
                putExtra("userInfo", calendarViewModel.loadingState.value)
                putExtra("spareTime", calendarViewModel.totalMinutes.value)
            }
            startActivity(intent)
        }

        // The current month is shown first. The calendar spans 36 months back and 36 ahead, 73
        // months in all including this one.
        val currentMonth = YearMonth.now()
        calendarViewModel.currentMonth.value = currentMonth

        val calendarFirstMonth = currentMonth.minusMonths(36L)
        val calendarLastMonth = currentMonth.plusMonths(36L)
        // Weeks start on Sunday, so daysOfWeek.first() passed to setup is SUNDAY.
        val daysOfWeek = daysOfWeek(DayOfWeek.SUNDAY)

        // Animations are switched off, so month scrolls and cell rebinds redraw without
        // transitions.
        binding.calendarView.animation = null
        binding.calendarView.itemAnimator = null

        binding.calendarView.setup(calendarFirstMonth, calendarLastMonth, daysOfWeek.first())
        binding.calendarView.scrollToMonth(currentMonth)
        // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { delayedCalendarRefresh(this@CalendarActivity) }

        binding.calendarView.monthScrollListener = object : MonthScrollListener {
            override fun invoke(i: CalendarMonth) {
                // The "MMMM" pattern formats the month name in the JVM default locale, not in the
                // locale chosen above.
                calendarViewModel.selectedMonth.value = i.yearMonth.format(DateTimeFormatter.ofPattern("MMMM"))
                calendarViewModel.currentMonth.value = i.yearMonth
                // The scrolled month is compared with the current month, year included.
                // Scrolling to the current month selects today's date; other months select
                // their 1st.
                if (calendarViewModel.currentMonth.value == YearMonth.now()) {
                    calendarViewModel.selectedDate.value = LocalDate.now()
                } else {
                    calendarViewModel.selectedDate.value = LocalDate.of(i.yearMonth.year, i.yearMonth.month, 1)
                }
                // Cancel coroutine when user scrolls again
                if (calendarViewModel.job.value?.isActive == true) calendarViewModel.job.value?.cancel()
            }
        }

        // Get the user id from Firebase, then start listening for Firestore events
        val currentUserUid = auth.currentUser
        // Firestore path User/<uid>; both listeners below watch subcollections of this document.
        val docRef = fireStore.collection("User")
            .document(currentUserUid?.uid.toString())

        val activeNetwork = binding.root.context.getSystemService(ConnectivityManager::class.java).activeNetwork

        // Listeners are attached whether or not a network is active during onCreate.
        run {
            // The goal and category listeners are built with their arguments in opposite orders,
            // so each uses a different GoalSnapshotListener constructor.
            goalListener = docRef.collection("goal_list")
                .addSnapshotListener(
                    GoalSnapshotListener(
                        docRef,
                        this
                    ).also { goalSnapshots = it }
                )
        }

        run {
            categoryListener = docRef.collection("category_list")
                .addSnapshotListener(
                    GoalSnapshotListener(
                        this,
                        docRef
                    ).also { categorySnapshots = it }
                )
        }

        val btnMain = findViewById<View>(R.id.root)
        // The root view gets bottom padding equal to the mandatory system-gesture inset, so
        // content clears the gesture area. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(btnMain) { view: View, windowInsetsCompat: WindowInsetsCompat ->
            val typedHolder = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
            view.updatePadding(bottom = typedHolder.bottom)
            windowInsetsCompat
        }

    }

    /**
     * Removing the registrations stops Firestore callbacks into this destroyed activity. Nulling
     * the fields drops the references.
     */
    override fun onDestroy() {
        super.onDestroy()

        goalListener?.remove()
        goalListener = null

        categoryListener?.remove()
        categoryListener = null

        goalSnapshots?.remove()
        goalSnapshots = null

        categorySnapshots?.remove()
        categorySnapshots = null
    }

    /**
     * The refresh starts one second after resume inside lifecycleScope, so it is skipped if the
     * activity is destroyed within that second. The month roll-up runs first, then the day's
     * roll-ups, then the plan list and the month sticker, each only when its LiveData value is
     * set.
     */
    override fun onResume() {
        super.onResume()

        lifecycleScope.launch{
            delay(1000)
            calendarViewModel.currentMonth.value?.let { calendarViewModel.updateRollUpDataAsync(it) }

            calendarViewModel.pendingGoal.value?.let { calendarViewModel.updateRollUpDataSync(it) }

            calendarViewModel.pendingGoal.value?.let { calendarViewModel.getAllRolledUpDataAsync(it) }

            // refreshActionPlans dereferences pendingGoal with !!, so it runs only when a date is
            // set.
            if (calendarViewModel.pendingGoal.value != null) refreshActionPlans()

            calendarViewModel.currentMonth.value?.let { updateMonthlyAverage(it) }
        }
    }

    /** Lists the plans of the day picked in the month ([today], as a day cell's click sets it). */
    fun refreshSelectedDay() {
        calendarViewModel.pendingGoal.value = today
        refreshActionPlans()
    }

    /**
     * Rebuilds the day list from scratch. It needs pendingGoal, expType's companions isExact,
     * priority, isEarly and isOpen, and it replaces both the adapter and the header date text on
     * every call.
     */
    fun refreshActionPlans() {
        val date = calendarViewModel.pendingGoal.value!!
        // A fresh adapter is created each time and bound to the selected date string and theme
        // colour name.
        actionPlanListAdapter = PlanListAdapter(date.toString(), calendarViewModel.durationText.value.toString())
        binding.itemList.adapter = actionPlanListAdapter

        // timeSlots is shared view-model state; clearing it first keeps plans from earlier dates
        // out of this list.
        calendarViewModel.timeSlots.clear()

        // First pass: only goals whose start and end dates enclose the selected date inclusively
        // contribute plans, and only plans without an rpt_rule are considered here.
        for (goal in calendarViewModel.selectedDays) {
            val startDate = LocalDate.parse(goal.st_date)
            val endDate = LocalDate.parse(goal.ed_date)

            if (date.compareTo(endDate) <= 0 && date.compareTo(startDate) >= 0) {

                for (plan in goal.action_plan_list) {
                    val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    // Inclusive span in whole calendar days between the dates. For example,
                    // "…-03-01" to "…-03-03" gives 2, so the loop below
                    // visits 3 dates.
                    val days = ChronoUnit.DAYS.between(LocalDate.parse(plan.st_date), LocalDate.parse(plan.ed_date)).toInt()

                    // When a plan ends before it starts, days is negative and this range is empty,
                    // so the plan is skipped. Equal dates give days = 0 and one iteration.
                    for (i in 0 until days + 1) {
                        val singleDate = LocalDate.parse(plan.st_date).plusDays(i.toLong())

                        val dateRange = DateRange.of(LocalDate.parse(goal.st_date), LocalDate.parse(goal.ed_date))

                        // A day counts only if it is the selected date, the plan has no recurrence
                        // rule, and the day also lies in the goal's own range.
                        if ((date == singleDate) && (plan.rpt_rule.isEmpty()) && dateRange.contains(singleDate)) {
                            // rpt_day is keyed by short English weekday names such as "Mon" or
                            // "Sat". A plan matches when its weekday is flagged true, or when no
                            // weekday is flagged at all, which means every day.
                            if ((plan.rpt_day[singleDate.dayOfWeek.getDisplayName(TextStyle.SHORT,Locale.ENGLISH)] == true) ||
                                (!plan.rpt_day.containsValue(true))
                            ) {
                                // A plan already in the list with the same id is removed and
                                // re-added, so the last copy seen wins and moves to the end.
                                if (calendarViewModel.timeSlots.any { it.id == plan.id }){
                                    calendarViewModel.timeSlots.remove(calendarViewModel.timeSlots.find { it.id == plan.id })
                                }
                                calendarViewModel.timeSlots.add(plan)
                            }
                        }
                    }
                }
            }
        }

        // Second pass, over monthDays goals, with no goal-range check. Plans with an rpt_rule are
        // decided only by matchesRecurrenceRule against the selected date and are appended without
        // the id check.
        for (goal in calendarViewModel.monthDays){
           for (plan in goal.action_plan_list){
                    if (plan.rpt_rule.isNotEmpty()){
                        if (AbstractBarcodeWriter.matchesRecurrenceRule(plan.st_date, plan.ed_date, plan.rpt_rule, date)){
                            calendarViewModel.timeSlots.add(plan)
                        }
                    }else{
                        // Single-day plans without flagged weekdays show only on their own date.
                        // Flagged ones show on every date with a flagged weekday, whatever their
                        // st_date; the later start-date filter then drops dates before it.
                        if (plan.st_date == plan.ed_date){
                            if (!plan.rpt_day.containsValue(true)){
                                if (plan.st_date == date.toString()){

                                    if (calendarViewModel.timeSlots.any { it.id == plan.id }){
                                        calendarViewModel.timeSlots.remove(calendarViewModel.timeSlots.find { it.id == plan.id })
                                    }
                                    calendarViewModel.timeSlots.add(plan)
                                }
                            }else{
                                if (plan.rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true){
                                    if (calendarViewModel.timeSlots.any { it.id == plan.id }){
                                        calendarViewModel.timeSlots.remove(calendarViewModel.timeSlots.find { it.id == plan.id })
                                    }
                                    calendarViewModel.timeSlots.add(plan)
                                }
                            }
                        }else{
                            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                            // Multi-day plans enumerate each day of their own range, using the
                            // same weekday rule as the first pass; a day is kept only when it is
                            // the selected date.
                            val days = ChronoUnit.DAYS.between(LocalDate.parse(plan.st_date), LocalDate.parse(plan.ed_date)).toInt()

                            for (i in 0 until days + 1) {
                                val singleDate = LocalDate.parse(plan.st_date).plusDays(i.toLong())

                                val dateRange = DateRange.of(LocalDate.parse(plan.st_date), LocalDate.parse(plan.ed_date))

                                if (dateRange.contains(singleDate)) {
                                    if ((plan.rpt_day[singleDate.dayOfWeek.getDisplayName(TextStyle.SHORT,Locale.ENGLISH)] == true) ||
                                        (!plan.rpt_day.containsValue(true))
                                    ) {

                                        if (singleDate == date){
                                            if (calendarViewModel.timeSlots.any { it.id == plan.id }){
                                                calendarViewModel.timeSlots.remove(calendarViewModel.timeSlots.find { it.id == plan.id })
                                            }

                                            calendarViewModel.timeSlots.add(plan)
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }

        // distinct() collapses plans equal under their type's equals, such as recurring plans
        // added more than once. Then only plans that start on or before the selected date stay,
        // e.g. a plan starting on the 10th is hidden when the 9th is selected.
        val sortedList = calendarViewModel.timeSlots.distinct().filter {
            val startDate = LocalDate.parse(it.st_date)

            when {
                (startDate.compareTo(date) <= 0) -> {
                    true
                }
                else -> {
                    false
                }
            }
        }.sortedWith(
            DailyTimeComparator(date)
                .thenBy { LocalDate.parse(it.st_date) }
                .thenBy { LocalDate.parse(it.ed_date) }
                .thenBy { it.getSort(calendarViewModel.expType.value.toString(), calendarViewModel.isExact.value!!, calendarViewModel.priority.value!!,
                    calendarViewModel.isEarly.value!!, calendarViewModel.isOpen.value!!, this) }
                .thenBy { calendarViewModel.timeSlots.indexOf(it) }
                .thenBy { it.rpt_rule.isEmpty() }
                .thenBy { it.rpt_day.containsValue(true) }
                .thenBy { it.rpt_day.size }
                .thenBy { it.st_date == it.ed_date }
        )

        // The list arrives ordered by DailyTimeComparator for the date. Ties fall to start date,
        // end date, the user's sort options, insertion order in timeSlots and then the repeat
        // flags, where false sorts before true, so plans with an rpt_rule come first.
        // notifyDataSetChanged forces a full rebind.
        actionPlanListAdapter.submitList(sortedList)
        actionPlanListAdapter.notifyDataSetChanged()

        // Only the Month value is compared, so any date in the same calendar month as today, in
        // any year, shows today's date in the header; other months show the selected date. The
        // "ru" form appends "года" straight after the year.
        when (date.month) {
            today.month -> {
                calendarViewModel.errorMessage.value = when(locale.language) {
                    "en" -> "${today.dayOfMonth}th ${today.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${today.year}"
                    "zh" -> "${today.year}年 ${today.monthValue}月 ${today.dayOfMonth}日"
                    "es" -> "${today.dayOfMonth} ${today.month.getDisplayName(TextStyle.FULL, locale)} ${today.year}"
                    "ko" -> "${today.year}년 ${today.month.getDisplayName(TextStyle.FULL, Locale.KOREA)} ${today.dayOfMonth}일"
                    "pt" -> "${today.dayOfMonth} ${today.month.getDisplayName(TextStyle.FULL, locale)} ${today.year}"
                    "ru" -> "${today.dayOfMonth} ${today.month.getDisplayName(TextStyle.FULL, locale)} ${today.year}года"
                    else -> "${today.dayOfMonth}th ${today.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${today.year}"
                }
            }

            else -> {
                calendarViewModel.errorMessage.value = when(locale.language) {
                    "en" -> "${date.dayOfMonth}th ${date.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${date.year}"
                    "zh" -> "${date.year}年 ${date.monthValue}月 ${date.dayOfMonth}日"
                    "es" -> "${date.dayOfMonth} ${date.month.getDisplayName(TextStyle.FULL, locale)} ${date.year}"
                    "ko" -> "${date.year}년 ${date.month.getDisplayName(TextStyle.FULL, Locale.KOREA)} ${date.dayOfMonth}일"
                    "pt" -> "${date.dayOfMonth} ${date.month.getDisplayName(TextStyle.FULL, locale)} ${date.year}"
                    "ru" -> "${date.dayOfMonth} ${date.month.getDisplayName(TextStyle.FULL, locale)} ${date.year}года"
                    else -> "${date.dayOfMonth}th ${date.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${date.year}"
                }
            }
        }
    }

    /**
     * 11, 12 and 13 take "th"; otherwise the last digit decides, so 1 gives "1st", 22 gives
     * "22nd", 23 gives "23rd" and 24 gives "24th".
     */
    private fun daySuffix(day: Int): String = if (day in 11..13) "th" else when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }

    /**
     * Tints the view's existing background drawable in place with the named colour for the current
     * theme and returns that same drawable; a view with no background yields null.
     */
    fun tintBackground(textView:TextView,color:String):Drawable?{
        val background = textView.background
        background?.colorFilter = getColorFilter(this, color, calendarViewModel.durationText.value.toString())
        return background
    }

     /**
      * Averages the day-status values for one month, with keys matched by their "yyyy-MM" prefix
      * text. For the current month, days after today are left out. For example, values 3, 4 and 4
      * give 11 / 3 ≈ 3.67, which toInt truncates to sticker 3. With no matching days the float
      * division yields NaN, which toInt turns into 0.
      */
     fun updateMonthlyAverage(month: YearMonth){

             val monthlyStatus = if (month != LocalDate.now().yearMonth) {
                 calendarViewModel.dayStatuses.value!!.filter { it.key.toString().contains(month.toString()) }
             } else {
                 calendarViewModel.dayStatuses.value!!.filter {
                     it.key.toString().contains(month.toString()) && it.key.compareTo(LocalDate.now()) <= 0
                 }
             }

             var average = 0f
             for (rawMark in monthlyStatus.values){
                 average += rawMark
             }
         average /= monthlyStatus.size
           binding.headerRightIcon.setImageDrawable(getStickerDrawable(this@CalendarActivity,average.toInt(),calendarViewModel.titleText.value.toString()))
     }
}
