package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;

import app.routine.edit.ActionEditViewModel;
import b1.o_2;

/**
 * Event edit binding; view fields are final and set once, and viewModel is the only field that
 * changes later.
 */
public abstract class EventEditBinding extends o_2 {

    public final ImageView closeButton;

    public final ImageView saveButton;

    public final EditText titleInput;

    public final ImageView locationIcon;


    public final TextView locationName;

    /**
     * button and buttonDate are both AppCompatButtons, told apart only by argument position.
     */
    public final AppCompatButton button;

    public final EditText descriptionInput;
    public final EditText noteInput;

    public final EditText linkInput;

    public final CheckBox allDayCheckbox;

    public final AppCompatButton buttonDate;

    public final TextView attendeeLabel;


    public final RecyclerView recyclerView;

    public final EditText searchInput;


    public final TextView reminderLabel;

    public final Switch repeatSwitch;

    public final LinearLayout repeatOptionsLayout;

    public final TextView startTimeLabel;

    public final TextView endTimeLabel;

    public final TextView eventTimezoneLabel;

    public final TextView calendarLabel;

    public final TextView eventColorLabel;

    public final TextView eventPriorityLabel;

    public final TextView eventCategoryLabel;

    public final TextView eventStatusLabel;

    public final TextView privacyLabel;


    public final TextView visibilityLabel;

    public final TextView repeatPatternLabel;

    public final CalendarView calendarView;

    /**
     * startDateInput and startTimeInput are TextViews, not EditTexts, despite their names.
     */
    public final TextView startDateInput;

    public final TextView startTimeInput;
    public final EditText addressInput;

    public final View attendeeBottomBarDivider;
    /**
     * Null until a caller assigns it.
     */
    public ActionEditViewModel viewModel;


    public EventEditBinding(Object insideId, View root, ImageView closeButton, ImageView saveButton, EditText titleInput, ImageView locationIcon, TextView locationName, AppCompatButton button, EditText descriptionInput, EditText noteInput, EditText linkInput, CheckBox allDayCheckbox, AppCompatButton buttonDate, TextView attendeeLabel, RecyclerView recyclerView, EditText searchInput, TextView reminderLabel, Switch repeatSwitch, LinearLayout repeatOptionsLayout, TextView startTimeLabel, TextView endTimeLabel, TextView eventTimezoneLabel, TextView calendarLabel, TextView eventColorLabel, TextView eventPriorityLabel, TextView eventCategoryLabel, TextView eventStatusLabel, TextView privacyLabel, TextView visibilityLabel, TextView repeatPatternLabel, CalendarView calendarView, TextView startDateInput, TextView startTimeInput, EditText addressInput, View attendeeBottomBarDivider) {
        // Matched by position only. The eleven TextView labels from startTimeLabel to
        // repeatPatternLabel share a type, as do EditTexts such as descriptionInput, noteInput and
        // linkInput. Reordering any of them compiles without error but binds the wrong views.
        super(root, 11, insideId);
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.titleInput = titleInput;
        this.locationIcon = locationIcon;
        this.locationName = locationName;
        this.button = button;
        this.descriptionInput = descriptionInput;
        this.noteInput = noteInput;
        this.linkInput = linkInput;
        this.allDayCheckbox = allDayCheckbox;
        this.buttonDate = buttonDate;
        this.attendeeLabel = attendeeLabel;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.reminderLabel = reminderLabel;
        this.repeatSwitch = repeatSwitch;
        this.repeatOptionsLayout = repeatOptionsLayout;
        this.startTimeLabel = startTimeLabel;
        this.endTimeLabel = endTimeLabel;
        this.eventTimezoneLabel = eventTimezoneLabel;
        this.calendarLabel = calendarLabel;
        this.eventColorLabel = eventColorLabel;
        this.eventPriorityLabel = eventPriorityLabel;
        this.eventCategoryLabel = eventCategoryLabel;
        this.eventStatusLabel = eventStatusLabel;
        this.privacyLabel = privacyLabel;
        this.visibilityLabel = visibilityLabel;
        this.repeatPatternLabel = repeatPatternLabel;
        this.calendarView = calendarView;
        this.startDateInput = startDateInput;
        this.startTimeInput = startTimeInput;
        this.addressInput = addressInput;
        this.attendeeBottomBarDivider = attendeeBottomBarDivider;
    }
}
