package selvelin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;

import com.brivotra.android.milestone.model.ActionPlan;
import com.brivotra.android.milestone.model.Category;
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData;
import com.brivotra.android.milestone.model.SelveLinActionPlanPerformDetailInfo;
import com.brivotra.android.milestone.model.SelveLinStressTriggerItem;
import com.brivotra.android.milestone.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SelveLinViewModel extends ViewModel {
    public final f0_2 editBtnEnable;
    public final f0_2 perform;
    public final f0_2 dailyNote;
    public final f0_2 lifeTotalScore;
    public final f0_2<String> currentTabSelected;
    public final f0_2 chitText;
    public final f0_2 isEmpty;
    public final f0_2 totalScore;
    public final f0_2 journalText;
    public final f0_2 dailynoteText;
    public final f0_2 showToastMsg;
    public final f0_2 bottomMonthText;
    public final f0_2 currentMonthText;
    public final f0_2 bottomYearText;
    public final f0_2 showTopNacScore;
    public final f0_2 finalNacScore;
    public final f0_2 showTopFinalTotalScore;
    public final f0_2 finalTotalScore;
    public final f0_2<String> dateText;
    public final f0_2 finalToDateScore;
    public final f0_2 showTopToDateScore;
    public final f0_2 showWarmupCooldown;
    public final f0_2 showMap;
    public final f0_2 todoList;
    public final f0_2 planMap;
    public final f0_2 showTopMaxScore;
    public final f0_2 finalMaxScore;
    public final f0_2 bottomMaxScore;
    public final f0_2 bottomToDateScore;
    public final f0_2 bottomNacScore;
    public final f0_2 lifeTotalToDate;
    public final f0_2<List<SelveLinStressTriggerItem>> performList;
    public final f0_2 nac;
    public final f0_2 workDetails;
    public final f0_2 lifeDetails;
    public final f0_2 perfomDeleteId;
    public final f0_2 lifeEditId;
    public final f0_2 chitCount;
    public final f0_2 journalCount;
    public final f0_2 todayMaxScore;
    public final f0_2 todayTotalScore;
    public final f0_2 todayNacScore;
    public final f0_2 noOfDays;
    public final f0_2 noOfWeeks;
    public final f0_2 noOfYears;
    public final f0_2 workTotalScore;
    public final f0_2 workTotalToDate;
    public final f0_2 workTotalMax;
    public final f0_2 workTotalNac;
    public final f0_2 lifeTotalMax;
    public final f0_2 lifeTotalNac;
    public final f0_2 selveLinScore;
    public final f0_2 bottomTotalScore;
    public final f0_2 timePeriodVisibility;
    public final f0_2 journalDataExists;
    public final f0_2 showRecommendation;
    public final f0_2 actionPlanTentativeMap;
    public final ArrayList tmpCat;

    // The daily-care tab's data (SelveLinFragment and the selvelin loaders).
    /** The user's document, `User/{uid}`. */
    public final f0_2<UserInfo> items = new f0_2<>();
    /** From the RenviNo test: anxiety factors per life area, cause and thought, values of interest. */
    public final f0_2<Map<String, List<String>>> selectedCategory = new f0_2<>();
    public final f0_2<Map<String, String>> selectedGoal = new f0_2<>();
    public final f0_2<Map<String, List<String>>> actionPlans = new f0_2<>();
    /** The anxiety cause and thought, and the localized life areas of the factors. */
    public final f0_2<String> note = new f0_2<>();
    public final f0_2<String> message = new f0_2<>();
    public final f0_2<String> subtitle = new f0_2<>("");
    /** Today's plans and the categories they belong to. */
    public final f0_2<List<ActionPlan>> tasks = new f0_2<>(new ArrayList<>());
    public final f0_2<List<Category>> goals = new f0_2<>(new ArrayList<>());
    /** Minutes of today's completed plans in work categories (weekIndex) and in the others (dayIndex). */
    public final f0_2<Integer> weekIndex = new f0_2<>(0);
    public final f0_2<Integer> dayIndex = new f0_2<>(0);
    /** Number of stress triggers found today. */
    public final f0_2<Integer> score = new f0_2<>(0);
    /** Today's screen time and the time in the flagged app categories, in minutes. */
    public final f0_2<Integer> streak = new f0_2<>(0);
    public final f0_2<Integer> weight = new f0_2<>(0);
    /** Sleep minutes today and yesterday as stored in SP "SleepDataInfo" ("-1": no sleep data). */
    public final f0_2<String> selectedGoalId = new f0_2<>("-1");
    public final f0_2<String> selectedPlanId = new f0_2<>("0");
    /** Steps today and yesterday (SP "stepsData"); -1 when there is no step data. */
    public final f0_2<Integer> currentStep = new f0_2<>(0);
    public final f0_2<Integer> stepCount = new f0_2<>(0);
    /** Whether step counting is available; false marks no step data. */
    public final f0_2<Boolean> isEditable = new f0_2<>();
    /** Goals met today (sleepTime, steps, screenTime). */
    public final f0_2<HashMap<String, Boolean>> extras = new f0_2<>(new HashMap<>());
    /** The "count" field of the document that SnapshotListener (kind 5) watches for this screen. */
    public final f0_2<Integer> count = new f0_2<>(0);
    /** The "updated: ..." time of the last reload. */
    public final f0_2<String> title = new f0_2<>("");
    /** Rows of the today-spent-time list. */
    public final List<ReportTodaySpentTimeData> history = new ArrayList<>();

    public SelveLinViewModel() {
        // Created and immediately discarded
        new f0_2("");
        new f0_2("");
        this.editBtnEnable = new f0_2();
        this.perform = new f0_2();
        this.dailyNote = new f0_2();
        this.lifeTotalScore = new f0_2("");
        // Fields get different argument types. Scores mostly get Integer 0, text fields get "" or
        // nothing, and bottomYearText gets an int, so readers must cast to the type each was
        // given.
        this.currentTabSelected = new f0_2("en");
        this.chitText = new f0_2();
        this.isEmpty = new f0_2(Boolean.FALSE);
        this.totalScore = new f0_2("");
        this.journalText = new f0_2();
        this.dailynoteText = new f0_2();
        this.showToastMsg = new f0_2("");
        this.bottomMonthText = new f0_2("");
        this.currentMonthText = new f0_2();
        this.bottomYearText = new f0_2(0);
        this.showTopNacScore = new f0_2(0);
        this.finalNacScore = new f0_2("");
        this.showTopFinalTotalScore = new f0_2("");
        this.finalTotalScore = new f0_2(0);
        this.dateText = new f0_2("");
        this.finalToDateScore = new f0_2(0);
        this.showTopToDateScore = new f0_2(0);
        // The only flag constructed with TRUE. isEmpty starts FALSE, and the other show and
        // visibility fields start with 0 or "".
        this.showWarmupCooldown = new f0_2(Boolean.TRUE);
        // Collection-backed fields each get their own new instance, so none are shared between
        // fields or view models. The map fields use LinkedHashMap, which keeps insertion order.
        this.showMap = new f0_2(new ArrayList());
        this.todoList = new f0_2(new ArrayList());
        this.planMap = new f0_2(new LinkedHashMap());
        this.showTopMaxScore = new f0_2(0);
        this.finalMaxScore = new f0_2(0);
        this.bottomMaxScore = new f0_2(0);
        this.bottomToDateScore = new f0_2(0);
        this.bottomNacScore = new f0_2(0);
        this.lifeTotalToDate = new f0_2(0);
        this.performList = new f0_2(new ArrayList());
        this.nac = new f0_2(0);
        // Work and life details differ only in their label; the counts and times start at zero.
        this.workDetails = new f0_2(new SelveLinActionPlanPerformDetailInfo("work", 0, 0, 0, 0));
        this.lifeDetails = new f0_2(new SelveLinActionPlanPerformDetailInfo("life", 0, 0, 0, 0));
        // Both id fields start as the string "-1", not null or "", so code comparing ids must
        // expect that value before any is set.
        this.perfomDeleteId = new f0_2("-1");
        this.lifeEditId = new f0_2("-1");
        this.chitCount = new f0_2(0);
        this.journalCount = new f0_2(0);
        this.todayMaxScore = new f0_2(0);
        this.todayTotalScore = new f0_2(0);
        this.todayNacScore = new f0_2(0);
        this.noOfDays = new f0_2(0);
        this.noOfWeeks = new f0_2(0);
        this.noOfYears = new f0_2(0);
        this.workTotalScore = new f0_2(0);
        this.workTotalToDate = new f0_2(0);
        this.workTotalMax = new f0_2(0);
        this.workTotalNac = new f0_2(0);
        this.lifeTotalMax = new f0_2(0);
        this.lifeTotalNac = new f0_2(0);
        this.selveLinScore = new f0_2(0);
        this.bottomTotalScore = new f0_2(0);
        this.timePeriodVisibility = new f0_2("");
        this.journalDataExists = new f0_2(0);
        this.showRecommendation = new f0_2(0);
        this.actionPlanTentativeMap = new f0_2(new LinkedHashMap());
        // A plain list held directly, not wrapped like the fields above. Changes to it are made in
        // place.
        this.tmpCat = new ArrayList<>();
    }

    /**
     * Getters return the same objects that are also reachable through the public fields.
     */
    public final f0_2 getPlanMap() {
        return planMap;
    }

    public final f0_2<List<SelveLinStressTriggerItem>> getPerformList() {
        return performList;
    }

    public final f0_2 getLifeDetails() {
        return lifeDetails;
    }

    public final f0_2 getWorkDetails() {
        return workDetails;
    }

    public final f0_2<String> getDateText() {
        return dateText;
    }
}
