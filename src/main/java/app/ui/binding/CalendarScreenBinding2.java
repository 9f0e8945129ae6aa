/*
 * Abstract binding base for a calendar screen. It holds a root ConstraintLayout, header icons and
 * title, an item RecyclerView, an ImageView fab, a CalendarView and an empty-state text, all
 * received by constructor position. A CalendarViewModel field stays null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;

import binding.BindingMapper;
import calendar.goals.CalendarViewModel;

public abstract class CalendarScreenBinding2 extends BindingMapper {
    public final ConstraintLayout calendarRoot;

    public final ImageView headerLeftIcon;

    public final TextView headerTitle;

    public final ImageView headerRightIcon;

    public final TextView title;

    public final RecyclerView itemList;

    public final ImageView fab;

    public final CalendarView calendarView;

    public final TextView emptyText;
    public CalendarViewModel viewModel;

    /**
     * Views are matched by position. headerTitle, title and emptyText are all TextViews, and the
     * three icons are all ImageViews, so swapping two of them compiles but binds the wrong views.
     */
    public CalendarScreenBinding2(Object component, View root, ConstraintLayout calendarRoot, ImageView headerLeftIcon, TextView headerTitle, ImageView headerRightIcon, TextView title, RecyclerView itemList, ImageView fab, CalendarView calendarView, TextView emptyText) {
        super(root, 5, component);
        this.calendarRoot = calendarRoot;
        this.headerLeftIcon = headerLeftIcon;
        this.headerTitle = headerTitle;
        this.headerRightIcon = headerRightIcon;
        this.title = title;
        this.itemList = itemList;
        this.fab = fab;
        this.calendarView = calendarView;
        this.emptyText = emptyText;
    }
}
