package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivotra.android.milestone.model.DailyTimeData;

import bindingcore.BindingMapper;

/**
 * Holds the start and end inputs and the total label. mModel is mutable and null until set.
 */
public abstract class DailyTimeEntryBinding extends BindingMapper {
    public static final int sDefaultIndex;
    public final EditText endInput;
    public DailyTimeData mModel;
    public final EditText startInput;
    public final TextView totalText;

    static {
        sDefaultIndex = 0;
    }

    /**
     * The argument order is start, end, total.
     */
    public DailyTimeEntryBinding(Object obj, View view, EditText editText, EditText editText2, TextView textView) {
        super(view, 0, obj);
        this.startInput = editText;
        this.endInput = editText2;
        this.totalText = textView;
    }
}
