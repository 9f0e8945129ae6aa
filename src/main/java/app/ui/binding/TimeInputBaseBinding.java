/*
 * Holds a time input, its root layout and a clear button for one row, with the DailyTimeData the
 * row shows; setTimeData stores a value and schedules a full pass. The two static inflate methods
 * build the row from edit_daily_time_item_layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivotra.android.milestone.model.DailyTimeData;

import binding.BindingMapper;

public abstract class TimeInputBaseBinding extends BindingMapper {

    public final EditText timeInput;
    public final ConstraintLayout rootLayout;
    public final ImageButton clearButton;
    protected DailyTimeData timeData;
    public DailyTimeData getTimeData() { return timeData; }
    /** Kotlin's binding.timeData = x comes here: the row is bound again, so a reused row shows x. */
    public void setTimeData(DailyTimeData timeData) { this.timeData = timeData; invalidateAll(); }
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TimeInputBaseBinding(Object bindingComponent, View root, EditText timeInput,
                                ConstraintLayout rootLayout, ImageButton clearButton) {
        super(root, 0, bindingComponent);
        this.timeInput = timeInput;
        this.rootLayout = rootLayout;
        this.clearButton = clearButton;
    }

    /** Inflates edit_daily_time_item_layout and returns its binding. */
    public static TimeInputBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_daily_time_item_layout, root, attachToRoot);
    }

    /**
     * With a null parent and attachToRoot set to false, the row is returned unattached, and the
     * layout's root gets no layout params from a parent. The caller must add the row to a view
     * group itself.
     */
    public static TimeInputBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
