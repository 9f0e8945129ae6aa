package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import dailyTime.actions.GoalFormState;

/**
 * Views of the plan edit form. mViewModel is the state that FieldTextListener writes typed text
 * into.
 */
public abstract class EditPlanBinding extends binding.BindingMapper {
    public final EditText titleEdit;
    public final EditText memoEdit, tagEdit, noteEdit;
    public final EditText urlEdit, placeEdit;
    public final EditText startEdit, endEdit;
    public final TextView dateLabel;
    public final TextView timeLabel;
    public final RecyclerView reminderList;
    public final ImageView iconView;
    public final AppCompatButton saveButton;
    public final TextView hintView;
    public final ImageView addButton;

    public GoalFormState mViewModel;

    /**
     * The image parameter becomes iconView. Nine EditText parameters look the same to the
     * compiler, so only this argument order ties each field to its own view.
     */
    public EditPlanBinding(Object _bindingComponent, View _root,
                              EditText titleEdit, EditText memoEdit, EditText startEdit,
                              EditText endEdit, ImageView imageView, EditText urlEdit,
                              EditText placeEdit, TextView dateLabel, TextView timeLabel,
                              RecyclerView reminderList, ImageView addButton, AppCompatButton saveButton,
                              TextView hintView, EditText noteEdit, EditText tagEdit) {
        super(_root, 12, _bindingComponent);

        this.titleEdit = titleEdit;
        this.memoEdit = memoEdit;
        this.startEdit = startEdit;
        this.endEdit = endEdit;
        this.iconView = imageView;
        this.urlEdit = urlEdit;
        this.placeEdit = placeEdit;
        this.dateLabel = dateLabel;
        this.timeLabel = timeLabel;
        this.reminderList = reminderList;
        this.addButton = addButton;
        this.saveButton = saveButton;
        this.hintView = hintView;
        this.noteEdit = noteEdit;
        this.tagEdit = tagEdit;

    }


}
