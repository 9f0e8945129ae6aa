/*
 * Holds direct references to the views of a calendar page for a BindingMapper-based binding. The
 * class is abstract and adds no behavior beyond construction. Twenty-nine views come from the
 * caller in a fixed positional order and are stored as they are. Eighteen more are then looked up
 * by id under the root, after the superclass constructor has run. viewModel is the only mutable
 * field and starts null, since the constructor never assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.WeekCalendarView;

import app.callbacks.ProfileViewModel;
import binding.BindingMapper;

public abstract class CalendarPageBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.TextView dayTitleView;
    public final android.widget.ImageView socialReportBtn;
    public final android.widget.LinearLayout todoSocialFollowerLinear;
    public final android.widget.LinearLayout todoSocialFollowingLinear;
    public final androidx.appcompat.widget.AppCompatButton socialUserLikeBtn;
    public final androidx.appcompat.widget.AppCompatButton userFollowBtn;
    public final android.widget.ImageView nextIcon;
    public final android.widget.FrameLayout todoSocialMyProfileFrame;
    public final android.widget.TextView homeUserProfileNameText;
    public final android.widget.TextView introduceText;
    public final android.widget.TextView userProfileInfoIntroduceMoreText;
    public final android.widget.TextView userProfileInfoLinkText;
    public final android.widget.ImageButton userDetailInfoBackBtn;
    public final androidx.constraintlayout.widget.ConstraintLayout privateProfileLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout scheduleHeaderLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout scheduleContentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout scheduleFooterLayout;
    public final android.widget.TextView emptyScheduleText;
    /**
     * Public, non-final and left unassigned by the constructor, so it stays null until the owner
     * sets it; nothing in this class reads it.
     */
    public ProfileViewModel viewModel;
    /**
     * The fields from titleText to calendarView are copied one-to-one from the constructor
     * parameters of the same names. None is checked for null, so a null argument stays null.
     */
    public final TextView titleText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout calendarContainer;
    public final ConstraintLayout contentLayout;
    public final ImageButton backButton;
    public final AppCompatButton actionButton;
    public final LinearLayout buttonRow;
    public final LinearLayout infoRow;
    public final FrameLayout listFrame;
    public final ImageView emptyImage;
    public final ImageView headerImage;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final ConstraintLayout listContainer;
    public final RecyclerView recyclerView;
    public final ImageButton addButton;
    public final AppCompatButton confirmButton;
    public final View topDivider;
    public final TextView monthText;
    public final ConstraintLayout summaryLayout;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView durationText;
    public final TextView noteText;
    public final TextView countText;
    public final TextView summaryText;
    public final View bottomDivider;
    public final TextView weekStartDay;
    public final WeekCalendarView calendarView;

    /**
     * All twenty-nine view parameters are positional and many share a type: ten are TextView and
     * five are ConstraintLayout. Passing, for example, dateText and timeText in swapped order
     * still compiles and binds each field to the other view.
     */
    public CalendarPageBinding(Object _bindingComponent, View _root,
            TextView titleText, ConstraintLayout headerLayout, ConstraintLayout calendarContainer,
            ConstraintLayout contentLayout, ImageButton backButton, AppCompatButton actionButton,
            LinearLayout buttonRow, LinearLayout infoRow, FrameLayout listFrame,
            ImageView emptyImage, ImageView headerImage, TextView emptyText,
            ProgressBar progressBar, ConstraintLayout listContainer, RecyclerView recyclerView,
            ImageButton addButton, AppCompatButton confirmButton, View topDivider,
            TextView monthText, ConstraintLayout summaryLayout,
            TextView dateText, TextView timeText, TextView durationText,
            TextView noteText, TextView countText, TextView summaryText,
            View bottomDivider, TextView weekStartDay, WeekCalendarView calendarView) {
        // Java requires the superclass to be constructed first, so _root is already handed to
        // BindingMapper before any lookup; the value 12 is passed through unchanged.
        super(_root, 12, _bindingComponent);
        // Each lookup uses the app's R id constants directly, so it finds a view only when the
        // layout under _root declares that exact id. A layout with different ids yields null here
        // rather than an exception.
        this.dayTitleView = _root.findViewById(com.brivotra.android.milestone.R.id.day_title_view);
        this.socialReportBtn = _root.findViewById(com.brivotra.android.milestone.R.id.social_report_btn);
        this.todoSocialFollowerLinear = _root.findViewById(com.brivotra.android.milestone.R.id.todo_social_follower_linear);
        this.todoSocialFollowingLinear = _root.findViewById(com.brivotra.android.milestone.R.id.todo_social_following_linear);
        this.socialUserLikeBtn = _root.findViewById(com.brivotra.android.milestone.R.id.social_user_like_btn);
        this.userFollowBtn = _root.findViewById(com.brivotra.android.milestone.R.id.user_follow_btn);
        this.nextIcon = _root.findViewById(com.brivotra.android.milestone.R.id.next_icon);
        this.todoSocialMyProfileFrame = _root.findViewById(com.brivotra.android.milestone.R.id.todo_social_my_profile_frame);
        this.homeUserProfileNameText = _root.findViewById(com.brivotra.android.milestone.R.id.home_user_profile_name_text);
        this.introduceText = _root.findViewById(com.brivotra.android.milestone.R.id.introduce_text);
        this.userProfileInfoIntroduceMoreText = _root.findViewById(com.brivotra.android.milestone.R.id.user_profile_info_introduce_more_text);
        this.userProfileInfoLinkText = _root.findViewById(com.brivotra.android.milestone.R.id.user_profile_info_link_text);
        this.userDetailInfoBackBtn = _root.findViewById(com.brivotra.android.milestone.R.id.user_detail_info_back_btn);
        this.privateProfileLayout = _root.findViewById(com.brivotra.android.milestone.R.id.private_profile_layout);
        this.scheduleHeaderLayout = _root.findViewById(com.brivotra.android.milestone.R.id.schedule_header_layout);
        this.scheduleContentLayout = _root.findViewById(com.brivotra.android.milestone.R.id.schedule_content_layout);
        this.scheduleFooterLayout = _root.findViewById(com.brivotra.android.milestone.R.id.schedule_footer_layout);
        this.emptyScheduleText = _root.findViewById(com.brivotra.android.milestone.R.id.empty_schedule_text);
        // Assignment order here does not matter: each final field is written exactly once from its
        // own parameter, with no lookups or side effects.
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.calendarContainer = calendarContainer;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.infoRow = infoRow;
        this.listFrame = listFrame;
        this.emptyImage = emptyImage;
        this.headerImage = headerImage;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
        this.confirmButton = confirmButton;
        this.topDivider = topDivider;
        this.monthText = monthText;
        this.summaryLayout = summaryLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.noteText = noteText;
        this.countText = countText;
        this.summaryText = summaryText;
        this.bottomDivider = bottomDivider;
        this.weekStartDay = weekStartDay;
        // calendarView is a WeekCalendarView from the kizitonwose calendar library; this class
        // only stores it and configures nothing on it.
        this.calendarView = calendarView;
    }
}
