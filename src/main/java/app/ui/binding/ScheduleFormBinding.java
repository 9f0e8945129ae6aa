/*
 * Abstract binding base for a schedule form. Twenty-five views arrive by constructor position and
 * are stored in public final fields, while the root View and the component go to BindingMapper.
 * The class has no view model field, dirty flag or binding logic; ScheduleEditorBinding adds the
 * flag handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public abstract class ScheduleFormBinding extends BindingMapper {
    public static final int bindingVersion = 0;

    public final CheckBox enabled;

    public final AppCompatButton save;

    public final RadioButton daily;

    public final RadioButton weekly;

    public final RadioButton monthly;

    public final AppCompatButton cancel;

    public final ImageView icon;

    public final Spinner type;

    /**
     * Holds the root1 argument, a ConstraintLayout, not the View passed to super.
     */
    public final ConstraintLayout root;

    public final View divider;

    public final DatePicker date;


    public final TextView startTimeLabel;

    /**
     * A LinearLayout, while startTimeLabel next to it is a TextView, so these two cannot be
     * swapped without a compile error.
     */
    public final LinearLayout startTime;


    public final TextView endTimeLabel;

    public final TextView repeatLabel;

    public final EditText title;

    public final TextView location;

    /**
     * Stored separately from the daily, weekly and monthly RadioButtons. Nothing here ties them to
     * this group.
     */
    public final RadioGroup radioGroup;

    /**
     * mon through fri are five TextViews in a row, so their order among the arguments is the only
     * thing telling them apart.
     */
    public final TextView mon;

    public final TextView tue;

    public final TextView wed;


    public final TextView thu;

    public final TextView fri;

    public final EditText note;
    public final Spinner priority;

    /**
     * title and note are both EditTexts and type and priority both Spinners. Arguments are matched
     * by position, so swapping such a pair compiles but binds the wrong view.
     */
    public ScheduleFormBinding(Object component, View root, CheckBox enabled, AppCompatButton save, RadioButton daily, RadioButton weekly, RadioButton monthly, AppCompatButton cancel, ImageView icon, Spinner type, ConstraintLayout root1, View divider, DatePicker date, TextView startTimeLabel, LinearLayout startTime, TextView endTimeLabel, TextView repeatLabel, EditText title, TextView location, RadioGroup radioGroup, TextView mon, TextView tue, TextView wed, TextView thu, TextView fri, EditText note, Spinner priority) {
        super(root, 0, component);
        this.enabled = enabled;
        this.save = save;
        this.daily = daily;
        this.weekly = weekly;
        this.monthly = monthly;
        this.cancel = cancel;
        this.icon = icon;
        this.type = type;
        this.root = root1;
        this.divider = divider;
        this.date = date;
        this.startTimeLabel = startTimeLabel;
        this.startTime = startTime;
        this.endTimeLabel = endTimeLabel;
        this.repeatLabel = repeatLabel;
        this.title = title;
        this.location = location;
        this.radioGroup = radioGroup;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.note = note;
        this.priority = priority;
    }

}
