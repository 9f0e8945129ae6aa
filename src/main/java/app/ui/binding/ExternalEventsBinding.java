package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.ExternalCalendarItem;

import databinding.BindingMapper;

/**
 * Holds a title view and an event list. The root comes first and the component last, unlike
 * CalendarViewBinding.
 */
public abstract class ExternalEventsBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final TextView titleView;
    public final RecyclerView eventList;
    /**
     * The constructor does not set item; it stays null until assigned.
     */
    public ExternalCalendarItem item;

    public ExternalEventsBinding(View root, TextView titleView, RecyclerView eventList, Object component){
        super(root, DEFAULT_FLAGS, component);
        this.titleView = titleView;
        this.eventList = eventList;
    }
}
