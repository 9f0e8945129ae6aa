/*
 * Binds the calendar_screen date picker. It keeps the calendar and its previous and next buttons
 * as public fields. Its inflate builds an anonymous subclass by hand instead of going through
 * DataBindingUtil, and passes a null component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.kizitonwose.calendar.view.CalendarView;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

public abstract class CalendarViewBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final CalendarView calendar;
    public final AppCompatButton nextButton;
    public final AppCompatButton previousButton;

    public CalendarViewBinding(Object component, View root, CalendarView calendar, AppCompatButton nextButton, AppCompatButton previousButton){
        super(root, DEFAULT_FLAGS, component);
        this.calendar = calendar;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    /**
     * Inflates the date picker sheet (calendar_screen). The layout binds no expressions, so the
     * binding only finds its three views.
     */
    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating unattached and then adding the view keeps the returned binding rooted at the
        // inflated layout. With a null root or attachToRoot false, the view stays detached for the
        // caller to place.
        View view = inflater.inflate(R.layout.calendar_screen, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new CalendarViewBinding(null, view, view.findViewById(R.id.calendar),
                view.findViewById(R.id.nextButton), view.findViewById(R.id.previousButton)) {
            @Override
            protected void executeBindings() {
            }

            // Reporting no pending work and keeping invalidateAll empty means a rebind has nothing
            // to apply.
            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            public void invalidateAll() {
            }
        };
    }
}
