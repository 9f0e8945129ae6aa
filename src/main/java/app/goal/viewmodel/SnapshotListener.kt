/*
 * Sends Firestore snapshot events to one of several screens or view models, chosen by an integer
 * code fixed when the listener is built. onEvent casts the held object to the type its code
 * expects and copies the snapshot's data into that object's fields, adapters or views. The largest
 * branch sorts a query of action plans into three lists. One holds plans due in the next seven
 * days. The other two hold plans due in the past seven days, split by whether each due date
 * appears in the plan's completion dates, and counts are then set from the list sizes. Other
 * branches map a user document onto settings, onboarding and chatbot state, read a counter or a
 * daily time list, or title and show notifications.
 */
package app.goal.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chatbot.ChatBotFragment
import app.support.AbstractBarcodeWriter
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ChatBotSetting
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.onboarding.OnboardingActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import com.brivotra.android.milestone.ui.setting.SettingActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment
import kotlinx.coroutines.launch
import lanbera.LoadSenderTitleCoroutine
import dates.DateRange
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * One listener serves every target type. The only link between a code and the object's expected
 * type is the cast at the top of each branch, so a mismatched pair throws ClassCastException on
 * the first event.
 */
class SnapshotListener: EventListener<Any> {

    /**
     * Chooses the branch of onEvent. Codes 0 to 6 match the constants below; any other value falls
     * through to the notification branch.
     */
    val kode: Int
    /**
     * Each constant is compared against kode in onEvent's when, so these values must stay distinct
     * and match what callers pass.
     */
    private val k_control1 = 0
    private val k_control2 = 1
    private val k_control3 = 2
    private val k_control4 = 3
    private val k_control5 = 4
    private val k_control6 = 5
    private val k_control7 = 6
    /**
     * The receiver of the snapshot data. Because it is a val, the cast at the start of each branch
     * smart-casts it for the rest of that branch.
     */
    val obj: Any

    /**
     * Both values are set once here, so a given listener always feeds the same target through the
     * same branch.
     */
    constructor(obj: Any, kode: Int){
        this.obj = obj
        this.kode = kode
    }

    /**
     * Event callback for Firestore snapshots; [kode] selects the screen or view model that receives them.
     *
     * @param value A snapshot of the document contents, or null if an error occurred.
     * @param error A non-null object describing the error that occurred, or null if the event was
     * raised without errors.
     */
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        // Only the chatbot and daily time branches look at error. The others read value directly,
        // and a null value just yields null or empty data.
        when(kode){
           k_control1->{
               (obj as TrackerViewModel)
               // A null snapshot leaves plans null, so the loop below does nothing and the check
               // after it sets every count to zero.
               obj.plans.value =
                    (value as (QuerySnapshot?))?.toObjects(ActionPlan::class.java) // 컬랙션 전부 문서를 리스트 타입으로 업데이트
                // Each event starts from new empty lists, so plans from an earlier snapshot never
                // carry over. The loop below then adds to these lists in place.
                obj.completedList.value= arrayListOf() // 완료가 map 컬렉션에 있는 달성지표 리스트
                obj.pendingList.value= arrayListOf() // 미완료가 map 컬랙션에 없는 달성지표 리스트
                obj.todayList.value= arrayListOf() // 내일부터 7일 안에 일정이 있는 달성지표 리스트
                // Captured once, so every plan and every day in this event is measured from the
                // same date.
                val today = LocalDate.now()
                // The index is kept only to detect the last plan, where the counts are written.
                obj.plans.value?.forEachIndexed { index, actionPlan ->
                    // 반복 일주일 루프 순차 순회
                    for (i in 0..6) {
                        // With i from 0 to 6, weekDate runs from tomorrow to seven days ahead. If
                        // today is a Monday, it covers Tuesday through the next Monday, and today
                        // itself is never checked.
                        val weekDate = today.plusDays((i+1).toLong())

                        // Dates are compared as strings, so equal text marks a plan that starts
                        // and ends on the same day.
                        if(actionPlan.st_date==actionPlan.ed_date) {
                            // A null rule is not "empty" under this test, so a plan with no rule
                            // at all goes to the matchesRecurrenceRule branch.
                            if(actionPlan.rpt_rule?.isEmpty() == true) {
                                // rpt_day is keyed by short English day names, so a Tuesday
                                // weekDate looks up "Tue". A missing key reads as null and fails
                                // the true test.
                                if (actionPlan.rpt_day[weekDate.dayOfWeek.getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.ENGLISH)
                                ] == true) {
                                    // The contains check keeps a plan from being added twice when
                                    // several of the seven days match it.
                                    obj.todayList.value?.let { array ->
                                    if (!array.contains(actionPlan)) {
                                        array.add(actionPlan)
                                    }
                                }
                                } else if (!actionPlan.rpt_day.containsValue(true)) {
                                    // Reached only when no weekday is flagged. The plan is added
                                    // only on the day whose ISO text equals st_date. If some
                                    // weekdays are flagged but not this one, nothing is added.
                                    if(actionPlan.st_date==weekDate.toString())
                                    obj.todayList.value?.let { array ->
                                    if (!array.contains(actionPlan)) {
                                        array.add(actionPlan)
                                    }
                                }
                                }
                                }else{
                                // A true result adds the plan. A false or null result adds nothing
                                // for this day.
                                AbstractBarcodeWriter.matchesRecurrenceRule(actionPlan.st_date, actionPlan.ed_date, actionPlan.rpt_rule, weekDate)?.let {
                                            if(it){
                                                obj.todayList.value?.let { array ->
                                                    if (!array.contains(actionPlan)) {
                                                        array.add(actionPlan)
                                                    }
                                                }
                                            }
                                }
                            }
                        }else{
                            // For multi-day plans, a flagged weekday adds the plan without
                            // checking that weekDate lies between st_date and ed_date.
                            if(actionPlan.rpt_rule?.isEmpty() == true) {
                                if (actionPlan.rpt_day[weekDate.dayOfWeek.getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.ENGLISH)
                                ] == true) {
                                    obj.todayList.value?.let { array ->
                                        if (!array.contains(actionPlan)) {
                                            array.add(actionPlan)
                                        }
                                }
                                } else if (!actionPlan.rpt_day.containsValue(true)) {
                                    // With no weekday flagged, the plan is added on any of the
                                    // seven days that falls in its date range. LocalDate.parse
                                    // throws if either date is not in ISO form.
                                    obj.todayList.value?.let { array ->
                                    val startDate =
                                        LocalDate.parse(actionPlan.st_date)
                                    val endDate =
                                        LocalDate.parse(actionPlan.ed_date)
                                    val tempDate = DateRange.of(startDate, endDate).contains(weekDate)
                                    if (tempDate) {
                                        if (!array.contains(actionPlan)) {
                                            array.add(actionPlan)
                                        }
                                    }
                                }
                                }
                                }else{
                                    // Same rule test as for single-day plans: only a true result
                                    // adds the plan.
                                    AbstractBarcodeWriter.matchesRecurrenceRule(actionPlan.st_date, actionPlan.ed_date, actionPlan.rpt_rule, weekDate)?.let {
                                            if(it){
                                                obj.todayList.value?.let { array ->
                                                    if (!array.contains(actionPlan)) {
                                                        array.add(actionPlan)
                                                    }
                                                }
                                            }
                                }
                            }
                        }
                    }
                    // Only plans that started before today can be completed or pending. A plan
                    // starting today or later appears, at most, in the upcoming list.
                    if(LocalDate.parse(actionPlan.st_date).compareTo(LocalDate.now())<0) {
                        // The backward scan below runs over the seven days before today, split by
                        // whether the plan spans one day or several.
                        if (actionPlan.st_date == actionPlan.ed_date) {
                            // 반복 일주일 루프 순차 순회
                            for (i in 0..6) {
                                // weekDate runs from yesterday (i = 0) back to seven days ago (i =
                                // 6).
                                val weekDate = today.minusDays((i + 1).toLong())

                                // Unlike the forward scan, this test treats a null rule the same
                                // as an empty one.
                                if (actionPlan.rpt_rule.isNullOrEmpty()) {
                                    // Each flagged weekday in the past week counts as a due day
                                    // for this plan.
                                    if (actionPlan.rpt_day[weekDate.dayOfWeek.getDisplayName(
                                            TextStyle.SHORT,
                                            Locale.ENGLISH
                                        )
                                        ]
                                        == true
                                    ) {
                                        // A due day listed in cplt_dates sends the plan to
                                        // completed, otherwise to pending. A plan done on one day
                                        // and missed on another ends up in both lists.
                                        if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                            if (obj.completedList.value?.contains(actionPlan) == false) {
                                                obj.completedList.value?.add(actionPlan)
                                            }
                                        } else {
                                            if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                obj.pendingList.value?.add(actionPlan)

                                            }
                                        }
                                    } else if (!actionPlan.rpt_day.containsValue(true)) {
                                        // With no weekday flagged, only the day matching st_date
                                        // is a due day.
                                        if (actionPlan.st_date == weekDate.toString()) {
                                            if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                if (obj.completedList.value?.contains(actionPlan) == false) {
                                                    obj.completedList.value?.add(actionPlan)
                                                }
                                            } else {
                                                if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                    obj.pendingList.value?.add(actionPlan)

                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A null result classifies nothing for this day. True and
                                    // false are handled separately below.
                                    AbstractBarcodeWriter.matchesRecurrenceRule(
                                        actionPlan.st_date,
                                        actionPlan.ed_date,
                                        actionPlan.rpt_rule,
                                        weekDate
                                    )
                                        ?.let {
                                            if (it) {
                                                if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                    if (obj.completedList.value?.contains(actionPlan) == false) {
                                                        obj.completedList.value?.add(actionPlan)
                                                    }
                                                } else {
                                                    if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                        obj.pendingList.value?.add(actionPlan)

                                                    }
                                                }
                                            } else {
                                                // Even when the rule does not match, the start date
                                                // itself is still treated as a due day.
                                                if (weekDate.toString() == actionPlan.st_date) {
                                                    if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                        if (obj.completedList.value?.contains(
                                                                actionPlan
                                                            ) == false
                                                        ) {
                                                            obj.completedList.value?.add(actionPlan)
                                                        }
                                                    } else {
                                                        if (obj.pendingList.value?.contains(
                                                                actionPlan
                                                            ) == false
                                                        ) {
                                                            obj.pendingList.value?.add(actionPlan)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                }
                            }
                            //startdate==enddate
                        } else {
                            //startdate<>enddate
                            if (DateRange.of(
                                    LocalDate.now().minusDays(7),
                                    LocalDate.now().minusDays(1)
                                ).contains(LocalDate.parse(actionPlan.ed_date))
                            ) {
                                // Taken when ed_date lies in the past week, so the plan ended
                                // within the window being scanned.
                                for (i in 0..6) {
                                    val weekDate = today.minusDays((i + 1).toLong())
                                    // Days outside the plan's own date range are skipped. A plan
                                    // from three days ago to yesterday is checked on those three
                                    // days only.
                                    if (DateRange.of(
                                            LocalDate.parse(actionPlan.st_date),
                                            LocalDate.parse(actionPlan.ed_date)
                                        ).contains(weekDate)
                                    ) {
                                        // A null rule fails this test and goes to
                                        // matchesRecurrenceRule, as in the forward scan.
                                        if (actionPlan.rpt_rule?.isEmpty() == true) {
                                            if (actionPlan.rpt_day[weekDate.dayOfWeek.getDisplayName(
                                                    TextStyle.SHORT,
                                                    Locale.ENGLISH
                                                )
                                                ]
                                                == true
                                            ) {
                                                if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                    if (obj.completedList.value?.contains(
                                                            actionPlan
                                                        ) == false
                                                    ) {
                                                        obj.completedList.value?.add(actionPlan)
                                                    }
                                                } else {
                                                    if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                        obj.pendingList.value?.add(actionPlan)

                                                    }
                                                }
                                            } else if (!actionPlan.rpt_day.containsValue(true)) {
                                                // With no weekday flagged, every day of the range
                                                // inside the past week is a due day and is
                                                // classified on its own.
                                                if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                    if (obj.completedList.value?.contains(
                                                            actionPlan
                                                        ) == false
                                                    ) {
                                                        obj.completedList.value?.add(actionPlan)
                                                    }
                                                } else {
                                                    if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                        obj.pendingList.value?.add(actionPlan)

                                                    }
                                                }
                                            }
                                        } else {
                                            // For multi-day plans, only a true result classifies
                                            // the day. False and null add nothing, and there is no
                                            // start-date fallback here.
                                            AbstractBarcodeWriter.matchesRecurrenceRule(
                                                actionPlan.st_date,
                                                actionPlan.ed_date,
                                                actionPlan.rpt_rule,
                                                weekDate
                                            )
                                                ?.let {
                                                    if (it) {
                                                        if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                            if (obj.completedList.value?.contains(
                                                                    actionPlan
                                                                ) == false
                                                            ) {
                                                                obj.completedList.value?.add(
                                                                    actionPlan
                                                                )
                                                            }
                                                        } else {
                                                            if (obj.pendingList.value?.contains(
                                                                    actionPlan
                                                                ) == false
                                                            ) {
                                                                obj.pendingList.value?.add(
                                                                    actionPlan
                                                                )
                                                            }
                                                        }
                                                    }
                                                }

                                        }
                                    }
                                }
                            } else {
                                // ed_date is outside the past week. If it is older than seven days
                                // ago, no weekDate falls in the range and nothing is added. If it
                                // is today or later, the days from st_date (or seven days ago)
                                // through yesterday are classified.
                                for (i in 0..6) {
                                    val weekDate = today.minusDays((i + 1).toLong())
                                    // Same range filter as the branch above.
                                    if (DateRange.of(
                                            LocalDate.parse(actionPlan.st_date),
                                            LocalDate.parse(actionPlan.ed_date)
                                        ).contains(weekDate)
                                    ) {
                                        // Same weekday handling as the branch above: flagged days
                                        // are due days, and a null rule goes to the recurrence
                                        // test.
                                        if (actionPlan.rpt_rule?.isEmpty() == true) {
                                            if (actionPlan.rpt_day[weekDate.dayOfWeek.getDisplayName(
                                                    TextStyle.SHORT,
                                                    Locale.ENGLISH
                                                )
                                                ]
                                                == true
                                            ) {
                                                if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                    if (obj.completedList.value?.contains(
                                                            actionPlan
                                                        ) == false
                                                    ) {
                                                        obj.completedList.value?.add(actionPlan)
                                                    }
                                                } else {
                                                    if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                        obj.pendingList.value?.add(actionPlan)

                                                    }
                                                }
                                            } else if (!actionPlan.rpt_day.containsValue(true)) {
                                                // With no weekday flagged, each in-range day of the
                                                // past week is a due day.
                                                if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                    if (obj.completedList.value?.contains(
                                                            actionPlan
                                                        ) == false
                                                    ) {
                                                        obj.completedList.value?.add(actionPlan)
                                                    }
                                                } else {
                                                    if (obj.pendingList.value?.contains(actionPlan) == false) {
                                                        obj.pendingList.value?.add(actionPlan)

                                                    }
                                                }
                                            }
                                        } else {
                                            // Only a true result classifies the day.
                                            AbstractBarcodeWriter.matchesRecurrenceRule(
                                                actionPlan.st_date,
                                                actionPlan.ed_date,
                                                actionPlan.rpt_rule,
                                                weekDate
                                            )
                                                ?.let {
                                                    if (it) {
                                                        if (actionPlan.cplt_dates.contains(weekDate.toString())) {
                                                            if (obj.completedList.value?.contains(
                                                                    actionPlan
                                                                ) == false
                                                            ) {
                                                                obj.completedList.value?.add(
                                                                    actionPlan
                                                                )
                                                            }
                                                        } else {
                                                            if (obj.pendingList.value?.contains(
                                                                    actionPlan
                                                                ) == false
                                                            ) {
                                                                obj.pendingList.value?.add(
                                                                    actionPlan
                                                                )
                                                            }
                                                        }
                                                    }
                                                }


                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Counts are assigned only while handling the last plan, after every plan has
                    // been sorted into the lists. takeIf with the elvis gives the list size, or 0
                    // for an empty or null list. With a null snapshot or no plans this never runs;
                    // the counts are cleared after the loop instead.
                    if (obj.plans.value?.lastIndex == index) {
                        obj.todayCount.value=obj.todayList.value?.takeIf { it.isNotEmpty() }?.size ?: 0
                        obj.pendingCount.value=obj.pendingList.value?.takeIf { it.isNotEmpty() }?.size ?: 0
                        obj.completedCount.value=obj.completedList.value?.takeIf { it.isNotEmpty() }?.size ?: 0
                        // The not-null assertions hold because both counts were assigned just
                        // above. A plan that sits in both completed and pending is counted twice
                        // in the total.
                        obj.totalCount.value =obj.completedCount.value!!+ (obj.pendingCount.value!!)
                    }
                }
                // Covers a null snapshot and an empty query. In both cases the per-plan count
                // assignment never ran, so every count is reset here.
                if (obj.plans.value.isNullOrEmpty()) {
                    obj.todayCount.value = 0
                    obj.pendingCount.value = 0
                    obj.completedCount.value = 0
                    obj.totalCount.value = 0
                }
            }

            // Copies the user document into the settings activity's view model fields.
            k_control2 ->{
                (obj as SettingActivity)
                // A null snapshot or missing document leaves userInfo null. The block below is
                // then skipped, and name, email and the other fields keep their earlier values.
                obj.viewModel.userInfo.value =
                    (value as (DocumentSnapshot?))?.toObject(UserInfo::class.java)
                obj.viewModel.userInfo.value?.let {
                    obj.viewModel.name.value = it.name
                    obj.viewModel.email.value = it.email
                    obj.viewModel.job.value = it.job
                    obj.viewModel.introduce.value = it.introduce
                    obj.viewModel.field.value = it.field
                    // A missing billingInfo leaves billing at its previous value instead of
                    // clearing it.
                    it.billingInfo?.let {
                        obj.viewModel.billing.value = it
                    }
                    // Periods of 12 or more months are shown in whole years: 14 gives "1" and 24
                    // gives "2". Values under 12 are shown unchanged, so 5 gives "5".
                    obj.viewModel.period.value =if(it.period >=12){
                        (it.period/12).toString()
                    }else{
                        (it.period).toString()
                    }
                }
            }

            // Same field mapping as the settings activity, plus two switches on the fragment's
            // binding.
            k_control3 ->{
                (obj as SettingFragment)
                obj.viewModel.userInfo.value =
                    (value as (DocumentSnapshot?))?.toObject(UserInfo::class.java)
                obj.viewModel.userInfo.value?.let {
                    obj.viewModel.name.value = it.name
                    obj.viewModel.email.value = it.email
                    obj.viewModel.job.value = it.job
                    obj.viewModel.introduce.value = it.introduce
                    obj.viewModel.field.value = it.field
                    it.billingInfo?.let {
                        obj.viewModel.billing.value = it
                    }
                    // Same period formatting as the settings activity branch: 14 gives "1", 24
                    // gives "2", 5 gives "5".
                    obj.viewModel.period.value =if(it.period >=12){
                        (it.period/12).toString()
                    }else{
                        (it.period).toString()
                    }
                    // A missing socialInfo leaves both switches unchecked. Note that
                    // reminderSwitch follows enabled and vibrateSwitch follows profileOpen.
                    obj.binding.reminderSwitch.isChecked = it.socialInfo?.enabled == true
                    obj.binding.vibrateSwitch.isChecked = it.socialInfo?.profileOpen == true
                }

            }

            // Loads the user document and its anxietyFactor map for onboarding.
            k_control4 ->{
                (obj as OnboardingActivity)
                obj.viewModel.userInfo.value =
                    (value as (DocumentSnapshot?))?.toObject(UserInfo::class.java)
                // A missing field gives a new empty map. A field holding something other than a
                // map throws ClassCastException.
                obj.viewModel.anxietyFactors = ((value as DocumentSnapshot?)?.get("anxietyFactor"))?.let { it as MutableMap<String, Any> } ?: mutableMapOf()
            }

            // Sets up the chatbot from the user document: its settings, whether generating is
            // allowed, and which mode and prompt to show.
            k_control5 ->{
                (obj as ChatBotFragment)
                // On error only a log line is written, and no view model state changes.
                if (error != null) {
                    Log.e("chatBotSnapshotError", error.message.toString())
                } else {
                    obj.viewModel!!.resultState.value =
                        (value as DocumentSnapshot?)?.toObject(UserInfo::class.java)

                    // Without a stored chatBotSetting, a default ChatBotSetting is used, so
                    // settingLiveData always gets a value.
                    obj.viewModel!!.settingLiveData.value=obj.viewModel!!.resultState.value?.chatBotSetting ?: ChatBotSetting()
                    val user = obj.auth.currentUser
                    // Anonymous users never get generating access, whatever their billing says,
                    // and a rewarded ad is loaded for them.
                    if (user?.isAnonymous == true) {
                        obj.viewModel!!.isGenerating.value=false
                        obj.loadRewardAd()
                    } else {
                        // Only the statuses "Active", "Canceled" and "Deferred" allow generating.
                        // Any other status, including null billing, disables it and loads a
                        // rewarded ad.
                        when (obj.viewModel!!.resultState.value?.billingInfo?.status) {
                            "Active", "Canceled", "Deferred" -> {
                                obj.viewModel!!.isGenerating.value=true
                            }
                            else -> {
                                obj.viewModel!!.isGenerating.value=false
                                obj.loadRewardAd()
                            }
                        }
                    }
                    // The counsel mode is kept as it is and gets its own prompt. Every other mode
                    // is decided again from the tutorial flag on each event.
                    if (obj.viewModel!!.mode.value =="counsel"){
                        obj.viewModel!!.questionText.value=obj.mContext.getString(R.string.rational_emotive_behavior_therapy)
                        obj.viewModel!!.mode.value="counsel"
                    }else{
                        obj.viewModel!!.resultState.value?.let {
                            // Once the tutorial is complete, the mode becomes "secretary". The
                            // return then leaves onEvent, so the tutorial fallback below is
                            // skipped.
                            if (it.chatBotSetting?.cpltTutorial==true){
                                obj.viewModel!!.mode.value="secretary"
                                obj.viewModel!!.questionText.value=obj.mContext.getString(R.string.ai_questionnaire)
                                return
                            }
                        }
                        // Reached when there is no user document or the tutorial is not complete.
                        obj.viewModel!!.questionText.value = obj.mContext.getString(R.string.ai_chatbot_introduce)
                        obj.viewModel!!.mode.value = "tutorial"
                    }
                }
            }

            k_control6 ->{
                (obj as SelveLinFragment)
                // Firestore returns whole numbers as Long, which prints as digits and parses with
                // toInt. A missing field or null snapshot gives 0; a fractional value such as "3.0"
                // throws NumberFormatException.
                val value =
                    (value as DocumentSnapshot?)?.get("count")?.toString()?.toInt() ?: 0
                obj.viewModel!!.count.value = value
            }

            // Rebuilds the daily time list from the user document and refreshes the list view and
            // remaining time.
            k_control7->{
                (obj as SetDailyTimeActivity)
                // On error nothing is changed, so the previous list stays on screen.
                if(error == null){
                    val todoList = (value as DocumentSnapshot?)?.get("customDailyTimeList")
                    Log.e("data",todoList.toString())
                    val tempList: MutableList<DailyTimeData> = mutableListOf()
                    // A missing field gives an empty list, which is still submitted and clears the
                    // adapter.
                    if(todoList!=null) {
                        (todoList as MutableList<*>).forEach {
                            // Each element must be a map. Anything else throws ClassCastException.
                            val map = it as HashMap<*, *>
                            // Missing id or title keys become the text "null". time must print as
                            // whole digits, so a missing or fractional time throws
                            // NumberFormatException.
                            tempList.add(DailyTimeData(map["id"].toString(),map["title"].toString(), map["time"].toString().toInt()))
                        }
                    }
                    // The whole list is replaced, never merged with earlier entries.
                    obj.viewModel.dailyTimes.value = tempList
                    obj.adapter.submitList(obj.viewModel.dailyTimes.value as List<Any>?)
                    // Requires viewModel.userInfo to be loaded before this event arrives. A null
                    // userInfo throws here, after the list has already been submitted.
                    obj.updateRemainingTime(obj.viewModel.userInfo.value!!)
                }
            }

            else->{
                (obj as LanbeRaActivity)
                // Any kode outside 0 to 6 lands in this branch, which expects a LanbeRaActivity.
                val value = (value as QuerySnapshot?)?.toObjects(LanbeRaData::class.java)
                obj.viewModel.notifications.value= value
                // A null or empty result hides the list and shows the title view in its place.
                if (obj.viewModel.notifications.value.isNullOrEmpty()) {
                    obj.binding.recyclerView.visibility = View.GONE
                    obj.binding.title.visibility = View.VISIBLE

                } else {
                    obj.viewModel.notifications.value?.forEachIndexed { index: Int, thoaghtRecordListVo: LanbeRaData ->
                        if (obj.viewModel.senderNames.value?.containsKey(thoaghtRecordListVo.from) == true) {
                            // The sender name comes from senderNames, keyed by the notification's
                            // from value.
                            val name = obj.viewModel.senderNames.value?.get(thoaghtRecordListVo.from)
                            // Only "STING" and "FOLLOW" get a new title. Other types keep whatever
                            // title they already had.
                            if(thoaghtRecordListVo.type=="STING"){
                                thoaghtRecordListVo.title = obj.getString(R.string.sting_history,name)
                            }else if(thoaghtRecordListVo.type=="FOLLOW"){
                                thoaghtRecordListVo.title = obj.getString(R.string.follow_history,name)
                            }
                            // showNotifications is called here only when the last notification's
                            // sender is cached. When it is not, this branch never shows the list,
                            // and the launched coroutine gets the list and index instead.
                            if (obj.viewModel.notifications.value?.lastIndex == index) {
                                obj.showNotifications(obj.viewModel.notifications.value)
                            }
                        } else {
                            // 보낸 사람 이름이 아직 없으면 코루틴에서 제목을 채운다
                            obj.lifecycleScope.launch {
                                // An uncached sender passes the whole list and this index to
                                // LoadSenderTitleCoroutine.
                                LoadSenderTitleCoroutine(obj,thoaghtRecordListVo, obj.viewModel.notifications.value!!,index).invoke()
                            }

                        }
                    }
                }
            }
        }
    }
}
