/*
 * Abstract binding for the fragment_dialog_again_verify layout, holding a message view and cancel
 * and confirm buttons. ConfirmBarBindingImpl supplies the views and the binding logic, and the
 * static inflate methods go through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ConfirmBarBinding extends binding.BindingMapper {
    public static final int NONE = 0;
    public final AppCompatButton cancelButton;
    public final TextView messageView;
    public final AppCompatButton confirmButton;

    /**
     * The message view comes first among the parameters. Both buttons share a type, so swapping
     * them would still compile but would swap their roles.
     */
    public ConfirmBarBinding(View _root, TextView textView0,
                               AppCompatButton cancelbutton,
                                AppCompatButton confirmbutton, Object _bindingComponent) {
        super(_root, 1, _bindingComponent);
        this.cancelButton = cancelbutton;
        this.messageView = textView0;
        this.confirmButton = confirmbutton;


    }

    /** Inflates fragment_dialog_again_verify and returns its binding. */
    public static ConfirmBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_again_verify, root, attachToRoot);
    }

    public static ConfirmBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
