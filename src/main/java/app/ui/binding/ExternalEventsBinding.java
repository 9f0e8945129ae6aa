/*
 * Base binding for import_external_calendar_list_layout. It keeps the layout's title view, its
 * event list and an external calendar item, and offers static inflate helpers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.ExternalCalendarItem;

import binding.BindingMapper;

public abstract class ExternalEventsBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final TextView titleView;
    public final RecyclerView eventList;
    /**
     * Protected so subclass bindings can read it in their own bind step; it stays null until
     * assigned.
     */
    protected ExternalCalendarItem item;
    public ExternalCalendarItem getItem() { return item; }
    /** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
    public void setItem(ExternalCalendarItem item) { this.item = item; invalidateAll(); }

    public ExternalEventsBinding(View root, TextView titleView, RecyclerView eventList, Object component){
        super(root, DEFAULT_FLAGS, component);
        this.titleView = titleView;
        this.eventList = eventList;
    }

    /** Inflates import_external_calendar_list_layout and returns its binding. */
    public static ExternalEventsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding generated for this layout, and the return type
        // infers it as ExternalEventsBinding.
        return DataBindingUtil.inflate(inflater, R.layout.import_external_calendar_list_layout, root, attachToRoot);
    }

    /**
     * A null root with attachToRoot false leaves the view detached for the caller to add.
     */
    public static ExternalEventsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
