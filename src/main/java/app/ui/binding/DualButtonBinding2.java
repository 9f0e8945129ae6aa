/*
 * Abstract binding for the fragment_timer_stopped_dialog layout. The two action buttons arrive by
 * constructor position, two more buttons are looked up by id on the root, and the static inflate
 * methods build the binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

public abstract class DualButtonBinding2 extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.appcompat.widget.AppCompatButton newTimerNoBtn;
    public final androidx.appcompat.widget.AppCompatButton newTimerStartBtn;
    public static final int bindingVersion = 0;

    public final AppCompatButton leftAction;
    public final AppCompatButton rightAction;


    public DualButtonBinding2(Object insideId, View root, AppCompatButton leftAction, AppCompatButton rightAction) {
        super(root, 0, insideId);
        // findViewById searches root and all its descendants and returns null when no view has the
        // id, so these two fields can be null even though they are final.
        this.newTimerNoBtn = root.findViewById(com.brivotra.android.milestone.R.id.new_timer_no_btn);
        this.newTimerStartBtn = root.findViewById(com.brivotra.android.milestone.R.id.new_timer_start_btn);
        this.leftAction = leftAction;
        this.rightAction = rightAction;
    }

    public static DualButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding for that layout. With attachToRoot true, the
        // view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_timer_stopped_dialog, root, attachToRoot);
    }

    public static DualButtonBinding2 inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the returned view has no parent until a caller adds
        // it.
        return inflate(inflater, null, false);
    }
}
