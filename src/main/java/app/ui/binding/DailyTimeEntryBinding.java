/*
 * Holds the three views of a daily time row and the DailyTimeData shown in it. Rows are created
 * through inflate, and the subclass passes the start, end and total views to the constructor in
 * that order. New data should go through setMModel rather than the field directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivotra.android.milestone.model.DailyTimeData;

import binding.BindingMapper;

public abstract class DailyTimeEntryBinding extends BindingMapper {
    public static final int sDefaultIndex;
    public final EditText endInput;
    /**
     * Null until setMModel is called, and getMModel returns whatever was set last, including null.
     */
    protected DailyTimeData mModel;
    public DailyTimeData getMModel() { return mModel; }
    /** Kotlin's binding.mModel = x comes here: the row is bound again, so a reused row shows x. */
    public void setMModel(DailyTimeData mModel) { this.mModel = mModel; invalidateAll(); }
    public final EditText startInput;
    public final TextView totalText;

    static {
        sDefaultIndex = 0;
    }

    /**
     * The argument order sets the fields: editText becomes startInput, editText2 becomes endInput
     * and textView becomes totalText.
     */
    public DailyTimeEntryBinding(Object obj, View view, EditText editText, EditText editText2, TextView textView) {
        super(view, 0, obj);
        this.startInput = editText;
        this.endInput = editText2;
        this.totalText = textView;
    }

    /** Inflates set_daily_time_recycler_item_layout and returns its binding. */
    public static DailyTimeEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.set_daily_time_recycler_item_layout, root, attachToRoot);
    }

    /**
     * Passes a null root, so the row is not attached and the caller must add it to its parent.
     */
    public static DailyTimeEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
