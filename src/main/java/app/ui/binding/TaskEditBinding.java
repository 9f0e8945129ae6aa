/*
 * Binding base for a task edit layout. It stores thirteen views from its arguments and holds a
 * RenviNoViewModel field that schedules no rebind when assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.renvino.RenviNoViewModel;
import binding.BindingMapper;

public abstract class TaskEditBinding extends BindingMapper {

    public RenviNoViewModel viewModel;

    public final CheckBox doneCheck;

    public final TextView titleText;

    public final CheckBox starCheck;

    public final TextView timeText;

    public final CheckBox flagCheck;

    public final TextView dateText;

    public final CheckBox pinCheck;

    public final TextView noteText;

    public final View divider;

    public final TextView priorityText;

    public final ImageView iconImage;

    public final TextView labelText;

    public final EditText inputEdit;

    /**
     * CheckBox and EditText both extend TextView, so every TextView parameter also accepts the
     * four checks or inputEdit. A swap among doneCheck, titleText, starCheck, timeText and the
     * rest compiles and wires the wrong view. Only divider accepts any View, and all views are
     * stored without check.
     */
    public TaskEditBinding(Object obj, View view, CheckBox doneCheck, TextView titleText, CheckBox starCheck, TextView timeText, CheckBox flagCheck, TextView dateText, CheckBox pinCheck, TextView noteText, View divider, TextView priorityText, ImageView iconImage, TextView labelText, EditText inputEdit) {
        super(view, 3, obj);
        this.doneCheck = doneCheck;
        this.titleText = titleText;
        this.starCheck = starCheck;
        this.timeText = timeText;
        this.flagCheck = flagCheck;
        this.dateText = dateText;
        this.pinCheck = pinCheck;
        this.noteText = noteText;
        this.divider = divider;
        this.priorityText = priorityText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.inputEdit = inputEdit;
    }
}
