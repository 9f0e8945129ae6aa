/*
 * Abstract binding base for an event edit form. Thirty-three views arrive by constructor position
 * and are copied into same-named fields. Thirteen TextViews for the repeat chips and labels are
 * then looked up by id on the root. An ActionEditViewModel field stays null until assigned. The
 * class reads and writes no view content; its fields only give callers typed handles.
 */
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
import binding.BindingMapper;

public abstract class EventEditBinding extends BindingMapper {

    public final ImageView closeButton;

    public final ImageView saveButton;

    public final EditText titleInput;

    public final ImageView locationIcon;


    public final TextView locationText;

    /**
     * button and deleteButton are both AppCompatButtons, told apart only by argument position.
     */
    public final AppCompatButton button;

    public final EditText descriptionInput;
    public final EditText noteInput;

    public final EditText linkInput;

    /**
     * allDayCheck is a CheckBox and repeatSwitch a Switch. Both are only held here, so their
     * checked state is read and set by callers.
     */
    public final CheckBox allDayCheck;

    public final AppCompatButton deleteButton;

    public final TextView attendeeLabel;


    public final RecyclerView recyclerView;

    public final EditText searchInput;


    public final TextView reminderLabel;

    public final Switch repeatSwitch;

    public final LinearLayout repeatLayout;

    public final TextView startTimeLabel;

    public final TextView endLabel;

    public final TextView timezoneLabel;

    public final TextView colorLabel;

    public final TextView priorityLabel;

    public final TextView eventPriorityLabel;

    public final TextView eventCategoryLabel;

    public final TextView eventStatusLabel;

    public final TextView privacyLabel;


    public final TextView visibilityLabel;

    public final TextView recurrenceLabel;

    /**
     * The only CalendarView argument, so it cannot be confused with another view by type.
     */
    public final CalendarView calendar;

    public final TextView dateText;

    public final TextView timeText;
    public final EditText addressInput;

    /**
     * Declared as a plain View, so any View subclass passed last compiles here.
     */
    public final View attendeeBottomBarDivider;
    // The repeat chips (weekdays, monthly, yearly, custom) and the two repeat option labels,
    // found by id in the constructor.
    public final TextView mondayText;
    public final TextView tuesdayText;
    public final TextView wednesdayText;
    public final TextView thursdayText;
    public final TextView fridayText;
    public final TextView saturdayText;
    public final TextView sundayText;
    public final TextView monthlyText;
    public final TextView yearlyText;
    public final TextView customText;
    public final TextView presetRepeatLabel;
    public final TextView otherRepeatLabel;
    /**
     * Looked up by id rather than passed in. It is a separate field from recurrenceLabel, which
     * comes by position, and the two can refer to different views.
     */
    public final TextView recurrenceText;

    /**
     * Public and mutable. It starts null and is assigned after construction.
     */
    public ActionEditViewModel viewModel;


    public EventEditBinding(Object insideId, View root, ImageView closeButton, ImageView saveButton, EditText titleInput, ImageView locationIcon, TextView locationText, AppCompatButton button, EditText descriptionInput, EditText noteInput, EditText linkInput, CheckBox allDayCheck, AppCompatButton deleteButton, TextView attendeeLabel, RecyclerView recyclerView, EditText searchInput, TextView reminderLabel, Switch repeatSwitch, LinearLayout repeatLayout, TextView startTimeLabel, TextView endLabel, TextView timezoneLabel, TextView colorLabel, TextView priorityLabel, TextView eventPriorityLabel, TextView eventCategoryLabel, TextView eventStatusLabel, TextView privacyLabel, TextView visibilityLabel, TextView recurrenceLabel, CalendarView calendar, TextView dateText, TextView timeText, EditText addressInput, View attendeeBottomBarDivider) {
        // Matched by position only. The eleven TextView labels from startTimeLabel to
        // recurrenceLabel share a type, as do EditTexts such as descriptionInput, noteInput and
        // linkInput. Reordering any of them compiles without error but binds the wrong views.
        super(root, 12, insideId);
        // Each lookup returns null when no view under root carries the id, so any of the thirteen
        // by-id fields can be null even though they are final.
        this.mondayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_monday_text);
        this.tuesdayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_tuesday_text);
        this.wednesdayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_wednesday_text);
        this.thursdayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_thursday_text);
        this.fridayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_friday_text);
        this.saturdayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_saturday_text);
        this.sundayText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_sunday_text);
        this.monthlyText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_monthly_text);
        this.yearlyText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_yearly_text);
        this.customText = root.findViewById(com.brivotra.android.milestone.R.id.repeat_custom_text);
        this.presetRepeatLabel = root.findViewById(com.brivotra.android.milestone.R.id.preset_repeat_label);
        this.otherRepeatLabel = root.findViewById(com.brivotra.android.milestone.R.id.other_repeat_label);
        this.recurrenceText = root.findViewById(com.brivotra.android.milestone.R.id.recurrence_text);
        // From here the assignments follow the parameter list in order. Keeping that order makes a
        // positional slip easy to spot against the signature.
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.titleInput = titleInput;
        this.locationIcon = locationIcon;
        this.locationText = locationText;
        // button is the sixth argument and deleteButton the eleventh. Swapping them at a call site
        // binds each to the other's view without any error.
        this.button = button;
        this.descriptionInput = descriptionInput;
        this.noteInput = noteInput;
        this.linkInput = linkInput;
        this.allDayCheck = allDayCheck;
        this.deleteButton = deleteButton;
        this.attendeeLabel = attendeeLabel;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.reminderLabel = reminderLabel;
        this.repeatSwitch = repeatSwitch;
        this.repeatLayout = repeatLayout;
        // startTimeLabel is the eighteenth argument and recurrenceLabel the twenty-eighth. The run
        // between them must keep its order.
        this.startTimeLabel = startTimeLabel;
        this.endLabel = endLabel;
        this.timezoneLabel = timezoneLabel;
        this.colorLabel = colorLabel;
        this.priorityLabel = priorityLabel;
        this.eventPriorityLabel = eventPriorityLabel;
        this.eventCategoryLabel = eventCategoryLabel;
        this.eventStatusLabel = eventStatusLabel;
        this.privacyLabel = privacyLabel;
        this.visibilityLabel = visibilityLabel;
        this.recurrenceLabel = recurrenceLabel;
        this.calendar = calendar;
        this.dateText = dateText;
        this.timeText = timeText;
        this.addressInput = addressInput;
        this.attendeeBottomBarDivider = attendeeBottomBarDivider;
    }
}
