package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import binding.BindingMapper;

import com.brivotra.android.milestone.model.SubTask;

/**
 * startTime and endTime are plain fields; subTask goes through setSubTask, whose rebind reads all
 * three.
 */
public abstract class SubTaskItemBinding extends BindingMapper {
    public static final int NO_POSITION = 0;
    public String endTime;

    public final CheckBox checkBox;
    public String startTime;

    public final TextView subtitleText;
    protected SubTask subTask;
    public SubTask getSubTask() { return subTask; }
    /** Kotlin's binding.subTask = x comes here: the row is bound again, so a reused row shows x. */
    public void setSubTask(SubTask subTask) { this.subTask = subTask; invalidateAll(); }

    public final TextView titleText;

    /**
     * titleText and subtitleText share a type, so swapping them compiles silently.
     */
    public SubTaskItemBinding(Object obj, View view, CheckBox checkBox, TextView titleText, TextView subtitleText) {
        super(view, 0, obj);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** Inflates todo_action_plan_subtask_item and returns its binding. */
    public static SubTaskItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.todo_action_plan_subtask_item, root, attachToRoot);
    }

    public static SubTaskItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
