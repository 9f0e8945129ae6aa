/*
 * Abstract base for a pair of buttons in set_a_reminder_dialog_layout, with static helpers that
 * inflate that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public abstract class ButtonBarBindingBase extends BindingMapper {
    public static final int INCLUDES = 0;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;

    /**
     * checkIn becomes positiveButton and checkOut becomes negativeButton, so passing the arguments
     * in the other order swaps the buttons' roles.
     */
    public ButtonBarBindingBase(Object obj, View view, AppCompatButton checkIn, AppCompatButton checkOut) {
        super(view, 0, obj);
        this.positiveButton = checkIn;
        this.negativeButton = checkOut;
    }

    /** Inflates set_a_reminder_dialog_layout and returns its binding. */
    public static ButtonBarBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type, so the layout's binding class must extend it or
        // a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.set_a_reminder_dialog_layout, root, attachToRoot);
    }

    /**
     * With no parent and attachToRoot false, the view is not attached and no parent layout params
     * apply, so the caller adds the root.
     */
    public static ButtonBarBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
