/*
 * Base binding for the home calendar screen. It holds the screen's progress bar, plan and goal
 * lists, week calendar, date and time texts, social and spare-time views and buttons, together
 * with an ActionPlanViewModel. Most views arrive as constructor arguments from a subclass. A
 * further group is looked up by id on the root after those arguments are stored. Every view field
 * is final and set once; only mViewModel changes afterwards, through setViewModel, which marks
 * everything dirty.
 */
package app.ui.binding;

import android.view.View;

/**
 * Base for the calendar screen: thirty final view fields assigned once in the constructor, plus the
 * view model the screen sets.
 */
public abstract class BaseCalendarScreenBinding extends binding.BindingMapper {

    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView actionPlanRecycler;
    public final android.widget.ImageView googleCalendarSyncBtn;
    public final android.widget.TextView chanageType;
    public final android.widget.TextView dateText;
    public final android.widget.ImageView arrowImage;
    /**
     * Typed as plain View, like bottomView, so any view class in this slot is accepted without a
     * cast failure.
     */
    public final View dividerView;
    public final android.widget.ImageView homeDailyStatusFireImg;
    public final androidx.recyclerview.widget.RecyclerView homeGoalRecycler;
    public final android.widget.ImageView homeLanbeRaImg;
    public final android.widget.TextView homeSetDailyTime;
    public final android.widget.TextView monthText;
    public final android.widget.TextView homeSocialProfileInfoLinkText;
    public final android.widget.TextView homeSpareTimeText;
    public final android.widget.ImageView menuImage;
    public final android.widget.TextView homeUserProfileNameText;
    public final android.widget.TextView titleText;
    public final com.kizitonwose.calendar.view.WeekCalendarView homeWeekCalendar;
    public final android.widget.TextView weeklyTitleText;
    public final android.widget.TextView weekText;
    public final android.widget.TextView spareTimeTitleText;
    public final View bottomView;
    public final android.widget.ImageButton todoCalendarBtn;
    public final androidx.constraintlayout.widget.ConstraintLayout chooseLayout;
    public final android.widget.LinearLayout todoSocialFollowerLinear;
    public final android.widget.LinearLayout todoSocialFollowingLinear;
    public final android.widget.ImageView nextImage;
    public final android.widget.TextView countText;
    public final android.widget.TextView totalPlanedTimeText;
    public final android.widget.TextView totalPlanedTimeTitleText;
    public final android.widget.ImageView trackerImg;
    // The views below are found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.LinearLayout homeSpareTimeLayout;
    public final android.widget.LinearLayout homeSocialLinear;
    public final android.widget.ImageView todoSocialMyProfileImg;
    public final android.widget.TextView label1;
    public final android.widget.TextView label2;
    public final android.widget.ImageView icon4;
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    public final android.widget.TextView homeSocialProfileInfoIntroduceMoreText;
    /**
     * The home screen's view model. Not set by the constructor, so it stays null until the screen
     * sets it, and code reading it must allow for null.
     */
    protected app.home.calendar.ActionPlanViewModel mViewModel;

    /**
     * Each argument is stored unchanged in the field of the same name, so the subclass controls
     * the mapping by argument position. None of the arguments is checked for null.
     */
    public BaseCalendarScreenBinding(Object _bindingComponent, View _root, android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView actionPlanRecycler, android.widget.ImageView googleCalendarSyncBtn
        , android.widget.TextView chanageType, android.widget.TextView dateText, android.widget.ImageView arrowImage
        , View dividerView, android.widget.ImageView homeDailyStatusFireImg, androidx.recyclerview.widget.RecyclerView homeGoalRecycler
        , android.widget.ImageView homeLanbeRaImg, android.widget.TextView homeSetDailyTime, android.widget.TextView monthText
        , android.widget.TextView homeSocialProfileInfoLinkText, android.widget.TextView homeSpareTimeText, android.widget.ImageView menuImage
        , android.widget.TextView homeUserProfileNameText, android.widget.TextView titleText
        , com.kizitonwose.calendar.view.WeekCalendarView homeWeekCalendar, android.widget.TextView weeklyTitleText
        , android.widget.TextView weekText, android.widget.TextView spareTimeTitleText, View bottomView
        , android.widget.ImageButton todoCalendarBtn, androidx.constraintlayout.widget.ConstraintLayout chooseLayout
        , android.widget.LinearLayout todoSocialFollowerLinear, android.widget.LinearLayout todoSocialFollowingLinear
        , android.widget.ImageView nextImage, android.widget.TextView countText, android.widget.TextView totalPlanedTimeText
        , android.widget.TextView totalPlanedTimeTitleText, android.widget.ImageView trackerImg
        ) {
        // The 14 sits where EmptyStateBinding passes its _localFieldCount parameter, while the
        // other base bindings here pass 0.
        super(_root, 14, _bindingComponent);
        this.progressBar = progressBar;
        this.actionPlanRecycler = actionPlanRecycler;
        this.googleCalendarSyncBtn = googleCalendarSyncBtn;
        this.chanageType = chanageType;
        this.dateText = dateText;
        this.arrowImage = arrowImage;
        this.dividerView = dividerView;
        this.homeDailyStatusFireImg = homeDailyStatusFireImg;
        this.homeGoalRecycler = homeGoalRecycler;
        this.homeLanbeRaImg = homeLanbeRaImg;
        this.homeSetDailyTime = homeSetDailyTime;
        this.monthText = monthText;
        this.homeSocialProfileInfoLinkText = homeSocialProfileInfoLinkText;
        this.homeSpareTimeText = homeSpareTimeText;
        this.menuImage = menuImage;
        this.homeUserProfileNameText = homeUserProfileNameText;
        this.titleText = titleText;
        this.homeWeekCalendar = homeWeekCalendar;
        this.weeklyTitleText = weeklyTitleText;
        this.weekText = weekText;
        this.spareTimeTitleText = spareTimeTitleText;
        this.bottomView = bottomView;
        this.todoCalendarBtn = todoCalendarBtn;
        this.chooseLayout = chooseLayout;
        this.todoSocialFollowerLinear = todoSocialFollowerLinear;
        this.todoSocialFollowingLinear = todoSocialFollowingLinear;
        this.nextImage = nextImage;
        this.countText = countText;
        this.totalPlanedTimeText = totalPlanedTimeText;
        this.totalPlanedTimeTitleText = totalPlanedTimeTitleText;
        this.trackerImg = trackerImg;
        // findViewById searches the whole tree under _root and returns null when no view has the
        // id, so each of these fields can be null and must be checked before use. Its generic
        // result is cast to the field's type, so an id that belongs to a view of another class
        // throws ClassCastException while the binding is being built.
        this.homeSpareTimeLayout = _root.findViewById(com.brivotra.android.milestone.R.id.home_spare_time_layout);
        this.homeSocialLinear = _root.findViewById(com.brivotra.android.milestone.R.id.home_social_linear);
        this.todoSocialMyProfileImg = _root.findViewById(com.brivotra.android.milestone.R.id.todo_social_my_profile_img);
        this.label1 = _root.findViewById(com.brivotra.android.milestone.R.id.label1);
        this.label2 = _root.findViewById(com.brivotra.android.milestone.R.id.label2);
        this.icon4 = _root.findViewById(com.brivotra.android.milestone.R.id.icon4);
        this.recyclerView2 = _root.findViewById(com.brivotra.android.milestone.R.id.recycler_view2);
        this.homeSocialProfileInfoIntroduceMoreText = _root.findViewById(
                com.brivotra.android.milestone.R.id.home_social_profile_info_introduce_more_text);
    }

    /**
     * Returns the reference that setViewModel last stored, without a check or a copy.
     */
    public app.home.calendar.ActionPlanViewModel getViewModel() {
        return mViewModel;
    }

    /** Sets the view model and schedules a full pass, as every bound value is read from it. */
    public void setViewModel(app.home.calendar.ActionPlanViewModel viewModel) {
        // The field is written before invalidateAll, so the pass it requests reads the new model
        // rather than the old one. Passing null is accepted: it clears the model and still
        // triggers a full pass.
        this.mViewModel = viewModel;
        invalidateAll();
    }
}
