/*
 * Holds the views of a search screen. The constructor looks up eight views by id on the root view,
 * then stores the twenty-one slot views from its arguments in field order. Nothing here binds data
 * or tracks dirty state, and all fields are final, so the set of views is fixed once construction
 * ends.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public abstract class SearchBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.constraintlayout.widget.ConstraintLayout socialUserFeedbackConstraint;
    /**
     * Typed ImageButton through the generic findViewById: a view of another class under these ids
     * throws ClassCastException during construction, and a missing id leaves the field null.
     */
    public final android.widget.ImageButton socialSettingBtn;
    public final android.widget.ImageButton userFilterBtn;
    public final android.widget.ImageButton userFilterSetJobBtn;

    public final TextView titleText;

    public final ImageButton backButton;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final TextView emptyText;

    public final ConstraintLayout filterLayout;

    public final HorizontalScrollView tabScroll;

    public final ConstraintLayout resultLayout;

    /**
     * resultList, tagList and historyList are all RecyclerViews and sit far apart in the argument
     * list, so a swap among them still compiles.
     */
    public final RecyclerView resultList;

    public final ConstraintLayout bottomLayout;

    /**
     * divider and separator are plain Views, so any view class can fill them.
     */
    public final View divider;

    public final TextView countText;

    public final RecyclerView tagList;

    public final View separator;

    public final TextView clearText;

    public final RecyclerView historyList;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView footerText;

    public final AppCompatButton submitButton;

    public final EditText searchInput;

    // The loading indicator of the user list, found by id in the constructor.
    public final android.widget.ProgressBar progressBar;

    // The chosen job, field and period shown above the list while a filter is set.
    public final TextView jobFilterText;
    /**
     * Like jobFilterText, each is found by id, so it is null when the layout lacks that id.
     */
    public final TextView fieldFilterText;
    public final TextView periodFilterText;

    /**
     * The twenty-one slot views follow object and view. TextViews and ConstraintLayouts repeat
     * often, and EditText is itself a TextView, so many swaps compile unnoticed.
     */
    public SearchBinding(Object object, View view, TextView titleText, ImageButton backButton, ConstraintLayout headerLayout, ConstraintLayout contentLayout, TextView emptyText, ConstraintLayout filterLayout, HorizontalScrollView tabScroll, ConstraintLayout resultLayout, RecyclerView resultList, ConstraintLayout bottomLayout, View divider, TextView countText, RecyclerView tagList, View separator, TextView clearText, RecyclerView historyList, TextView hintText, TextView errorText, TextView footerText, AppCompatButton submitButton, EditText searchInput) {
        super(view, 0, object);
        this.socialUserFeedbackConstraint = view.findViewById(com.brivotra.android.milestone.R.id.social_user_feedback_constraint);
        this.socialSettingBtn = view.findViewById(com.brivotra.android.milestone.R.id.social_setting_btn);
        this.userFilterBtn = view.findViewById(com.brivotra.android.milestone.R.id.user_filter_btn);
        this.userFilterSetJobBtn = view.findViewById(com.brivotra.android.milestone.R.id.user_filter_set_job_btn);
        // progressBar and the three filter texts use ids that start with search_, unlike the four
        // lookups above. Their order among the lookups does not matter because each reads only
        // view.
        this.progressBar = view.findViewById(com.brivotra.android.milestone.R.id.search_progress_bar);
        this.jobFilterText = view.findViewById(com.brivotra.android.milestone.R.id.search_job_filter_text);
        this.fieldFilterText = view.findViewById(com.brivotra.android.milestone.R.id.search_field_filter_text);
        this.periodFilterText = view.findViewById(com.brivotra.android.milestone.R.id.search_period_filter_text);
        // Slot views are stored as passed, without lookup or check.
        this.titleText = titleText;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.filterLayout = filterLayout;
        this.tabScroll = tabScroll;
        this.resultLayout = resultLayout;
        this.resultList = resultList;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.countText = countText;
        this.tagList = tagList;
        this.separator = separator;
        this.clearText = clearText;
        this.historyList = historyList;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.submitButton = submitButton;
        this.searchInput = searchInput;
    }
}
