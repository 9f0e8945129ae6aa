package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

import com.brivotra.android.milestone.model.SubTask;

/**
 * A subtask row of the to-do save dialog: its title input, the preset time buttons (5 to 30
 * minutes and a custom time), the custom hour and minute inputs and a delete button.
 * SubTaskBinding extends this class; it observes nothing.
 */
public abstract class SubTaskBindingBase extends BindingMapper {

    public final TextView customTimeButton;

    public final ConstraintLayout editLayout;

    public final EditText subtaskCustomTimeHrEditText;

    public final EditText subtaskCustomTimeMnEditText;

    public final ImageView subtaskDeleteBtn;

    public final ImageView customTimeView;

    public final TextView fifteenMinButton;

    public final TextView fiveMinButton;

    public final TextView tenMinButton;

    public final TextView thirtyMinButton;

    public final TextView twentyMinButton;

    public final HorizontalScrollView scrollContainer;

    public final EditText titleInput;

    /** The subtask shown in the row. */
    protected SubTask subTask;
    public SubTask getSubTask() { return subTask; }
    /** Kotlin's binding.subTask = x comes here: the row is bound again, so a reused row shows x. */
    public void setSubTask(SubTask subTask) { this.subTask = subTask; invalidateAll(); }

    /**
     * The five preset buttons, fifteenMinButton through twentyMinButton, share a type, so a
     * swapped order compiles silently.
     */
    public SubTaskBindingBase(Object obj, View view, TextView customTimeButton, ConstraintLayout editLayout,
            EditText subtaskCustomTimeHrEditText, EditText subtaskCustomTimeMnEditText, ImageView subtaskDeleteBtn,
            ImageView customTimeView, TextView fifteenMinButton, TextView fiveMinButton, TextView tenMinButton,
            TextView thirtyMinButton, TextView twentyMinButton, HorizontalScrollView scrollContainer,
            EditText titleInput) {
        super(view, 0, obj);
        this.customTimeButton = customTimeButton;
        this.editLayout = editLayout;
        this.subtaskCustomTimeHrEditText = subtaskCustomTimeHrEditText;
        this.subtaskCustomTimeMnEditText = subtaskCustomTimeMnEditText;
        this.subtaskDeleteBtn = subtaskDeleteBtn;
        this.customTimeView = customTimeView;
        this.fifteenMinButton = fifteenMinButton;
        this.fiveMinButton = fiveMinButton;
        this.tenMinButton = tenMinButton;
        this.thirtyMinButton = thirtyMinButton;
        this.twentyMinButton = twentyMinButton;
        this.scrollContainer = scrollContainer;
        this.titleInput = titleInput;
    }
}
