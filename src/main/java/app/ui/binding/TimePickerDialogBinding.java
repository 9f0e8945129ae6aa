/*
 * Abstract base for bottom_sheet_time_picker_dialog_layout that stores cancel and confirm buttons
 * and a TimePicker; the static inflate helpers hand the layout to DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public abstract class TimePickerDialogBinding extends BindingMapper {

    public static final int DEFAULT_ID = 0;

    /**
     * The buttons are placed by position: the first becomes cancelButton and the second
     * confirmButton.
     */
    public TimePickerDialogBinding(Object bindingComponent, View view, AppCompatButton actionButton1, AppCompatButton actionButton2, TimePicker picker) {
        super(view, DEFAULT_ID, bindingComponent);

        // 初始化字段
        cancelButton = actionButton1;
        confirmButton = actionButton2;
        timePicker = picker;

        return;
    }

    public final AppCompatButton cancelButton;

    public final AppCompatButton confirmButton;

    public final TimePicker timePicker;

    /** Inflates bottom_sheet_time_picker_dialog_layout and returns its binding. */
    public static TimePickerDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_time_picker_dialog_layout, root, attachToRoot);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static TimePickerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
