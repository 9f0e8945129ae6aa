package app.ui.binding;

import android.view.View;

/**
 * Base for the calendar screen: thirty final view fields assigned once in the constructor, plus a
 * mutable mAdapter.
 */
public abstract class BaseCalendarScreenBinding extends binding.BindingMapper {

    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView actionPlanRecycler;
    public final android.widget.ImageView addImage;
    public final android.widget.TextView chanageType;
    public final android.widget.TextView dateText;
    public final android.widget.ImageView arrowImage;
    public final View dividerView;
    public final android.widget.ImageView emptyImage;
    public final androidx.recyclerview.widget.RecyclerView eventRecycler;
    public final android.widget.ImageView filterImage;
    public final android.widget.TextView doubleTitleText;
    public final android.widget.TextView monthText;
    public final android.widget.TextView emptyText;
    public final android.widget.TextView progressText;
    public final android.widget.ImageView menuImage;
    public final android.widget.TextView todayText;
    public final android.widget.TextView titleText;
    public final com.kizitonwose.calendar.view.WeekCalendarView weeklyCalendarView;
    public final android.widget.TextView weeklyTitleText;
    public final android.widget.TextView weekText;
    public final android.widget.TextView yearText;
    public final View bottomView;
    public final android.widget.ImageButton closeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout chooseLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.ImageView nextImage;
    public final android.widget.TextView countText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView tipText;
    public final android.widget.ImageView previousImage;
    /**
     * Not set by the constructor, so it stays null until assigned, and code reading it must allow
     * for null.
     */
    public app.home.calendar.ActionPlanViewModel mAdapter;

    /**
     * Every argument is positional and many share a type (TextView, ImageView, RecyclerView). Two
     * swapped arguments still compile and fill the wrong fields. The parameter order here, not the
     * field order, decides which field each view lands in.
     */
    public BaseCalendarScreenBinding(Object _bindingComponent, View _root, android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView actionPlanRecycler, android.widget.ImageView addImage
        , android.widget.TextView chanageType, android.widget.TextView dateText, android.widget.ImageView arrowImage
        , View dividerView, android.widget.ImageView emptyImage, androidx.recyclerview.widget.RecyclerView eventRecycler
        , android.widget.ImageView filterImage, android.widget.TextView doubleTitleText, android.widget.TextView monthText
        , android.widget.TextView emptyText, android.widget.TextView progressText, android.widget.ImageView menuImage
        , android.widget.TextView todayText, android.widget.TextView titleText
        , com.kizitonwose.calendar.view.WeekCalendarView weeklyCalendarView, android.widget.TextView weeklyTitleText
        , android.widget.TextView weekText, android.widget.TextView yearText, View bottomView
        , android.widget.ImageButton closeButton, androidx.constraintlayout.widget.ConstraintLayout chooseLayout
        , android.widget.LinearLayout footerLayout, android.widget.LinearLayout headerLayout
        , android.widget.ImageView nextImage, android.widget.TextView countText, android.widget.TextView subtitleText
        , android.widget.TextView tipText, android.widget.ImageView previousImage
        ) {
        // 14 local fields are declared, so observed change ids range from 0 to 13.
        super(_root, 14, _bindingComponent);
        this.progressBar = progressBar;
        this.actionPlanRecycler = actionPlanRecycler;
        this.addImage = addImage;
        this.chanageType = chanageType;
        this.dateText = dateText;
        this.arrowImage = arrowImage;
        this.dividerView = dividerView;
        this.emptyImage = emptyImage;
        this.eventRecycler = eventRecycler;
        this.filterImage = filterImage;
        this.doubleTitleText = doubleTitleText;
        this.monthText = monthText;
        this.emptyText = emptyText;
        this.progressText = progressText;
        this.menuImage = menuImage;
        this.todayText = todayText;
        this.titleText = titleText;
        this.weeklyCalendarView = weeklyCalendarView;
        this.weeklyTitleText = weeklyTitleText;
        this.weekText = weekText;
        this.yearText = yearText;
        this.bottomView = bottomView;
        this.closeButton = closeButton;
        this.chooseLayout = chooseLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.nextImage = nextImage;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.previousImage = previousImage;
    }
}
