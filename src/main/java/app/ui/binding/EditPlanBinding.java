/*
 * Abstract binding for a plan editing form. Text fields, labels, a reminder list, icons and the
 * save and add buttons arrive from the subclass constructor, and three more buttons are found by
 * id. The form state is held in mViewModel, which FieldTextListener reads directly to push field
 * edits back into its fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import dailyTime.actions.GoalFormState;

public abstract class EditPlanBinding extends binding.BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.appcompat.widget.AppCompatButton editDailyTimeBtn;
    public final android.widget.ImageView setDailyTimeBackBtn;
    public final androidx.appcompat.widget.AppCompatButton setDailyTimeSaveBtn;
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

    /**
     * Public so listeners can read it; assigning it directly skips the invalidateAll that
     * setViewModel performs.
     */
    public GoalFormState mViewModel;

    /**
     * Seven parameters are EditText, so only their order keeps each field on its own view.
     * imageView becomes iconView, and noteEdit and tagEdit come last even though they are declared
     * with memoEdit.
     */
    public EditPlanBinding(Object _bindingComponent, View _root,
                              EditText titleEdit, EditText memoEdit, EditText startEdit,
                              EditText endEdit, ImageView imageView, EditText urlEdit,
                              EditText placeEdit, TextView dateLabel, TextView timeLabel,
                              RecyclerView reminderList, ImageView addButton, AppCompatButton saveButton,
                              TextView hintView, EditText noteEdit, EditText tagEdit) {
        super(_root, 12, _bindingComponent);
        // findViewById gives null when the root lacks the id, so these three fields may be null.
        this.editDailyTimeBtn = _root.findViewById(com.brivotra.android.milestone.R.id.edit_daily_time_btn);
        this.setDailyTimeBackBtn = _root.findViewById(com.brivotra.android.milestone.R.id.set_daily_time_back_btn);
        this.setDailyTimeSaveBtn = _root.findViewById(com.brivotra.android.milestone.R.id.set_daily_time_save_btn);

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



    /**
     * Returns the model as last assigned, or null before any assignment.
     */
    public GoalFormState getViewModel() {
        return mViewModel;
    }

    /** Sets the view model and schedules a full pass, as every bound value is read from it. */
    public void setViewModel(GoalFormState viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }
}
