package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.kizitonwose.calendar.view.CalendarView;

import binding.BindingMapper;

/**
 * Holds a calendar view and its next and previous buttons, and declares no bound variables.
 */
public abstract class CalendarViewBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final CalendarView calendar;
    public final AppCompatButton nextButton;
    public final AppCompatButton previousButton;

    public CalendarViewBinding(Object component, View root, CalendarView calendar, AppCompatButton nextButton, AppCompatButton previousButton){
        // DEFAULT_FLAGS (0) goes in as BindingMapper's second argument.
        super(root, DEFAULT_FLAGS, component);
        this.calendar = calendar;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }
}
