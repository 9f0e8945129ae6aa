package analytics2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder;
import com.kizitonwose.calendar.view.ViewContainer;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/**
 * Made with (first, flag, second, kind); kind names the role.
 * 3: the chat screen's input bar as the chat bot binding finds it; first is the send button,
 * second the microphone button.
 * 11: the month header of the calendar screen; first is the week's days in display order, second
 * the calendar activity. A header's labels (its child text views, in order) show those days'
 * short names.
 */
public final class ChatSendBinding implements MonthHeaderFooterBinder<ViewContainer> {
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final int kind;

    public ChatSendBinding(Object first, boolean flag, Object second, int kind) {
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public ViewContainer create(View view) {
        return new ViewContainer(view);
    }

    @Override
    public void bind(ViewContainer container, CalendarMonth month) {
        if (kind != 11 || !(container.getView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup labels = (ViewGroup) container.getView();
        List days = (List) first;
        for (int i = 0; i < labels.getChildCount() && i < days.size(); i++) {
            View label = labels.getChildAt(i);
            if (label instanceof TextView) {
                ((TextView) label).setText(((DayOfWeek) days.get(i)).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            }
        }
    }
}
