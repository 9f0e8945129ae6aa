/*
 * Abstract base for a form's root ConstraintLayout and five EditText inputs, which subclasses
 * supply from layout slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public abstract class EditFormBindingBase extends BindingMapper {
    public final EditText dateInput;
    public final EditText memoInput;
    public final ConstraintLayout root;
    public final EditText timeInput;
    public final EditText titleInput;
    public final EditText urlInput;

    /**
     * Inputs come in title, memo, date, time, url order, which differs from the field
     * declarations, so callers must pass them in this order.
     */
    public EditFormBindingBase(Object obj, View view, ConstraintLayout constraintLayout,
                               EditText titleInput, EditText memoInput, EditText dateInput,
                               EditText timeInput, EditText urlInput) {
        super(view, 0, obj);
        this.root = constraintLayout;
        this.titleInput = titleInput;
        this.memoInput = memoInput;
        this.dateInput = dateInput;
        this.timeInput = timeInput;
        this.urlInput = urlInput;
    }
}
