/*
 * Abstract base holding a label TextView plus confirm and cancel buttons, with an inflate helper
 * for fragment_action_plan_delete_dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public abstract class DialogBindingBase extends BindingMapper {
    public static final int INCLUDES = 0;
    public final TextView label;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;

    /**
     * Unlike the sibling bases, this takes the view first and the tag object last. positiveButton
     * becomes confirmButton and negativeButton becomes cancelButton.
     */
    public DialogBindingBase(View view, TextView textView, AppCompatButton positiveButton,
                             AppCompatButton negativeButton, Object obj) {
        super(view, 0, obj);
        this.label = textView;
        this.confirmButton = positiveButton;
        this.cancelButton = negativeButton;
    }

    public static DialogBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type, so the layout's binding must extend it. root
        // may be null, in which case attachToRoot has no effect.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_action_plan_delete_dialog, root, attachToRoot);
    }
}
