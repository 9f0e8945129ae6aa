/*
 * Builds the detail screen for a tracker group of action plans. The activity copies title, type,
 * tip and the plan list from the launching intent into a FilterViewModel. It then groups the plans
 * by date over seven days: the seven days after today when the title equals the coming-up string,
 * otherwise the seven days before today, skipping plans already completed on that day. It shows
 * the groups sorted in a FeedAdapter, or an empty layout, and totals the plan count and estimated
 * hours. refreshAdapter, loadFuturePlanDates and loadPlanDatesWithoutRepeat resubmit or rebuild
 * the list, so onCreate must run first to set the lateinit binding, viewModel and adapter.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.d1_2
import androidx.lifecycle.ViewModelProvider
import app.bridge.ArrayListBuilder
import app.callback.CallbackDispatcher
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.AltaNiaDateData
import app.ui.binding.EventDetailBinding
import dates.DateRange
import app.milestone.ui2.FeedAdapter
import k4.c_2 as AppHelper
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import app.purchase.StepCounterActivity
import recurrence.matchesRecurrenceRule
import app.altania.FilterViewModel
import app.altania.AltaNiaClickListener
import com.brivotra.android.milestone.R

class AltaNiaDetailActivity : StepCounterActivity() {
    lateinit var binding: EventDetailBinding
    lateinit var viewModel: FilterViewModel
    lateinit var adapter: FeedAdapter

    val requestCodeEdit: Int = 200
    val requestCodeDelete: Int = 300

    /**
     * Item callback handed to FeedAdapter when the adapter is created in onCreate.
     */
    val itemCallback = AppHelper(this, 12)
    /**
     * Being a property initializer, this runs during construction, which satisfies the rule that
     * registerForActivityResult is called before the activity reaches STARTED.
     */
    val activityResultLauncher = registerForActivityResult(d1_2(4), CallbackDispatcher(this, 20))
    /**
     * One listener instance is shared by the title, subtitle and time views, while the avatar gets
     * its own AltaNiaClickListener(this, 1).
     */
    val clickListener = AltaNiaClickListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_plan_detail)
        viewModel = ViewModelProvider(this).get(FilterViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // A missing extra leaves these LiveData values null rather than failing.
        viewModel.title.value = intent.getStringExtra("title")
        viewModel.type.value = intent.getStringExtra("type")
        viewModel.tip.value = intent.getStringExtra("tip")
        binding.titleText.isSelected = true
        // API 33 added the typed getParcelableArrayListExtra overload and deprecated the untyped
        // one. Either call yields null when the extra is absent; every later filter then returns
        // null and no date group is added.
        viewModel.selectedItems.value = if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableArrayListExtra("actionPlanList", ActionPlan::class.java)
        else intent.getParcelableArrayListExtra("actionPlanList")

        binding.avatarImage.setOnClickListener(AltaNiaClickListener(this, 1))
        binding.titleText.setOnClickListener(clickListener)
        binding.subtitleText.setOnClickListener(clickListener)
        binding.timeText.setOnClickListener(clickListener)
        // list
        adapter = FeedAdapter(itemCallback)
        binding.reminderList.adapter = adapter
        // The counter starts at zero because the total below accumulates onto it. If it were null,
        // plus would keep returning null.
        viewModel.counter.value = DEFAULT_ZERO
        // The safe call makes this a no-op when searchedList has no value, and the adds below are
        // then skipped too, which leads to the empty layout.
        viewModel.searchedList.value?.clear()

        // get the future 7 days dates based on today
        val currentDate = LocalDate.now()
        // The title string alone picks the direction. For example, if today is a Monday, the
        // coming-up branch checks Tuesday through the next Monday, and the other branch checks
        // Sunday back to the previous Monday.
        if (viewModel.title.value == getString(R.string.tracker_coming_up_title)) {
            for (i in 1..7) {
                // Because i starts at 1, today itself is never included.
                val date 	    = currentDate.plusDays(i.toLong())
                val data 	    = viewModel.selectedItems.value?.filter {
                    // short English day name, used as the key of rpt_day
                    val numberOfWeek 	= date.dayOfWeek.getDisplayName(
                        TextStyle.SHORT,
                        Locale.ENGLISH
                    )
                    // st_date and ed_date are compared as strings. A plan with a non-empty
                    // rpt_rule is matched only by matchesRecurrenceRule. Without a rule, it
                    // matches when its weekday flag is true, or when no weekday is flagged and
                    // st_date equals the ISO yyyy-MM-dd form that LocalDate.toString produces.
                    if (it.st_date == it.ed_date) {// single day scheduling
                        if (it.rpt_rule.isNotEmpty())    // episodic recurrence
                            it.st_date.matchesRecurrenceRule(it.ed_date, it.rpt_rule, date)
                        else it.rpt_day[numberOfWeek] == true ||
                                (!it.rpt_day.containsValue(true) && it.st_date == date.toString())
                    }
                    else {// multi - day scheduling
                        // With no weekday flagged, a multi-day plan matches every date inside
                        // DateRange(st_date, ed_date). LocalDate.parse throws
                        // DateTimeParseException if either string is not ISO format.
                        if (it.rpt_rule.isNotEmpty())
                            it.st_date.matchesRecurrenceRule(it.ed_date, it.rpt_rule, date)
                        else it.rpt_day[numberOfWeek] == true ||
                                (!it.rpt_day.containsValue(true) && DateRange(
                                    LocalDate.parse(it.st_date),
                                    LocalDate.parse(it.ed_date)
                                ).contains(
                                    date
                                ))
                    }
                }
                // Days with no matching plan are dropped, so the list holds at most seven groups.
                if (!data.isNullOrEmpty())
                    viewModel.searchedList.value?.add(AltaNiaDateData(date, data.toMutableList()))
            }
        } else {
            for (i in 0..6) {
                // i + 1 shifts the range to yesterday through seven days ago.
                val date = currentDate.minusDays(i + 1L)
                val data = viewModel.selectedItems.value?.filter {
                    val numberOfWeek 	= date.dayOfWeek.getDisplayName(
                        TextStyle.SHORT,
                        Locale.ENGLISH
                    )
                    // A plan whose cplt_dates contains this date's string is excluded for that
                    // day, so only days it was due but not completed remain.
                    if (it.cplt_dates.contains(date.toString()).not()) {
                        if (it.st_date == it.ed_date) {// single day scheduling
                            if (it.rpt_rule.isNotEmpty())
                                it.st_date.matchesRecurrenceRule(it.ed_date, it.rpt_rule, date)
                            else it.rpt_day[numberOfWeek] == true ||
                                    (!it.rpt_day.containsValue(true) && it.st_date == date.toString())
                        }
                        else {// multi - day scheduling
                            if (it.rpt_rule.isNotEmpty())
                                it.st_date.matchesRecurrenceRule(it.ed_date, it.rpt_rule, date)
                            else it.rpt_day[numberOfWeek] == true ||
                                    (!it.rpt_day.containsValue(true) && DateRange(
                                        LocalDate.parse(it.st_date),
                                        LocalDate.parse(it.ed_date)
                                    ).contains(
                                        date
                                    ))
                        }
                    }
                    else false
                }
                if (!data.isNullOrEmpty())
                    viewModel.searchedList.value?.add(AltaNiaDateData(date, data.toMutableList()))
            }
        }
        // The empty message follows the title: the forgot title gets its own text, and every other
        // title gets the coming-up text.
        if (viewModel.searchedList.value.isNullOrEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
            if (viewModel.title.value == getString(R.string.tracker_forgot_title))
                viewModel.emptyMessage.value = getString(R.string.tracker_forgot_empty)
            else viewModel.emptyMessage.value = getString(R.string.tracker_coming_up_empty)
        } else {
            // Only a sorted copy is submitted, so searchedList itself keeps insertion order.
            adapter.submitList(viewModel.searchedList.value?.sortedWith(ArrayListBuilder(5)))
        }

        // This check repeats the one above, so the empty state also resets counter and time.
        if (viewModel.searchedList.value.isNullOrEmpty()) {
            viewModel.counter.value = DEFAULT_ZERO
            viewModel.time.value = "0HR"
        } else {
            var total = 0
            viewModel.searchedList.value?.forEachIndexed { index, item ->
                viewModel.counter.value = viewModel.counter.value?.plus(item.actionPlanList!!.size)
                item.actionPlanList?.forEach {
                    // Estimated time in minutes, 20 when none is set
                    val estTime = when {
                        // Values are compared as text. hh "1", mm "30" gives 90 minutes, and
                        // "0"/"0" defaults to 20. "00"/"00" is not equal to "0", so it falls to
                        // the else branch and yields 0. Any non-numeric text throws
                        // NumberFormatException from toInt.
                        it.est_time_hh == "0" && it.est_time_mm == "0" -> 20
                        it.est_time_hh != "0" && it.est_time_mm == "0" -> it.est_time_hh.toInt() * 60
                        it.est_time_hh == "0" && it.est_time_mm != "0" -> it.est_time_mm.toInt()
                        else -> it.est_time_hh.toInt() * 60 + it.est_time_mm.toInt()
                    }
                    total += estTime
                }
                // The time is written only on the last group, once total covers all of them.
                // Integer division truncates, so 150 minutes shows "2HR".
                if (index == viewModel.searchedList.value?.lastIndex)
                    viewModel.time.value = (total / 60).toString() + "HR"
            }
        }
    }
    companion object{
        const val DEFAULT_ZERO = 0
    }

    /**
     * Resubmits the current searchedList without recomputing it, sorted with the comparator
     * ArrayListBuilder(6).
     */
    fun refreshAdapter() {
        adapter.submitList(viewModel.searchedList.value?.sortedWith(ArrayListBuilder(6)))
    }

    /**
     * Rebuilds the groups into a fresh local list and leaves searchedList, counter, time and the
     * empty layout untouched. A single-day plan without a rule matches only by its weekday flag,
     * with no fallback to st_date equality, so it is narrower than onCreate.
     */
    fun loadFuturePlanDates() {
        val currentDate = LocalDate.now()
        val searchList: ArrayList<AltaNiaDateData> = ArrayList()
        if (viewModel.title.value == getString(R.string.tracker_coming_up_title)) {
            for (i in 1..7) {
                val date = currentDate.plusDays(i.toLong())
                val data 	    = viewModel.selectedItems.value?.filter {
                    if (it.st_date == it.ed_date) {
                        if (it.rpt_rule.isEmpty()) {
                            val numberOfWeek = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )
                            it.rpt_day[numberOfWeek] == true
                        } else {
                            it.st_date.matchesRecurrenceRule(
                                it.ed_date,
                                it.rpt_rule,
                                date
                            )
                        }
                    } else {
                        if (it.rpt_rule.isEmpty()) {
                            val numberOfWeek = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )
                            // Multi-day plans keep the same rule as onCreate: a weekday flag, or a
                            // date within the range when no weekday is flagged.
                            it.rpt_day[numberOfWeek] == true || (!it.rpt_day.containsValue(true) && DateRange(
                                LocalDate.parse(it.st_date),
                                LocalDate.parse(it.ed_date)
                            ).contains(date))
                        } else {
                            it.st_date.matchesRecurrenceRule(
                                it.ed_date,
                                it.rpt_rule,
                                date
                            )
                        }
                    }
                }
                if (!data.isNullOrEmpty())
                    searchList.add(AltaNiaDateData(date, data.toMutableList()))
            }
        } else {
            for (i in 0..6) {
                val date = currentDate.minusDays(i + 1L)
                val data = viewModel.selectedItems.value?.filter {
                    // plans already completed on that date are skipped
                    if (it.cplt_dates.contains(date.toString()).not()) {
                        if (it.st_date == it.ed_date) {
                            if (it.rpt_rule.isEmpty()) {
                                val numberOfWeek = date.dayOfWeek.getDisplayName(
                                    TextStyle.SHORT,
                                    Locale.ENGLISH
                                )
                                it.rpt_day[numberOfWeek] == true
                            } else {
                                it.st_date.matchesRecurrenceRule(
                                    it.ed_date,
                                    it.rpt_rule,
                                    date
                                )
                            }
                        } else {
                            if (it.rpt_rule.isEmpty()) {
                                val numberOfWeek = date.dayOfWeek.getDisplayName(
                                    TextStyle.SHORT,
                                    Locale.ENGLISH
                                )
                                it.rpt_day[numberOfWeek] == true || (!it.rpt_day.containsValue(true) && DateRange(
                                    LocalDate.parse(it.st_date),
                                    LocalDate.parse(it.ed_date)
                                ).contains(date))
                            } else {
                                it.st_date.matchesRecurrenceRule(
                                    it.ed_date,
                                    it.rpt_rule,
                                    date
                                )
                            }
                        }
                    }
                    else false
                }
                if (!data.isNullOrEmpty())
                    searchList.add(AltaNiaDateData(date, data.toMutableList()))
            }
        }
        // Only the adapter sees this result, so a later refreshAdapter call shows searchedList
        // again.
        adapter.submitList(searchList.sortedWith(ArrayListBuilder(7)))
    }

    /**
     * Keeps only single-day plans with an empty rpt_rule. Such a plan matches a date only when no
     * weekday flag is true and st_date equals that date's ISO string. Plans with a rule, a weekday
     * flag or a date span never appear.
     */
    fun loadPlanDatesWithoutRepeat() {
        val currentDate = LocalDate.now()
        val searchList: ArrayList<AltaNiaDateData> = ArrayList()
        if (viewModel.title.value == getString(R.string.tracker_coming_up_title)) {
            for (i in 1..7) {
                val date = currentDate.plusDays(i.toLong())
                val data 	    = viewModel.selectedItems.value?.filter {
                     // Every plan that fails the single-day, no-rule test is filtered out by the
                     // else false branch.
                     if (it.st_date == it.ed_date && it.rpt_rule.isEmpty()) {
                            val numberOfWeek = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )
                            it.rpt_day[numberOfWeek] != true &&
                                    (!it.rpt_day.containsValue(true) && it.st_date == date.toString())

                    } else false
                }
                if (!data.isNullOrEmpty())
                    searchList.add(AltaNiaDateData(date, data.toMutableList()))
            }
        } else {
            for (i in 0..6) {
                val date = currentDate.minusDays(i + 1L)
                val data = viewModel.selectedItems.value?.filter {
                    // plans already completed on that date are skipped
                    if (it.cplt_dates.contains(date.toString()).not()) {
                        // Past days also require that the plan was not completed on that date.
                        if (it.st_date == it.ed_date && it.rpt_rule.isEmpty()) {
                            val numberOfWeek = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )
                            it.rpt_day[numberOfWeek] != true &&
                                    (!it.rpt_day.containsValue(true) && it.st_date == date.toString())

                        } else false
                    }
                    else false
                }
                if (!data.isNullOrEmpty())
                    searchList.add(AltaNiaDateData(date, data.toMutableList()))            }
        }
        // Submitted through the adapter only, like loadFuturePlanDates, with no change to the
        // counters or empty state.
        adapter.submitList(searchList.sortedWith(ArrayListBuilder(8)))
    }
}
