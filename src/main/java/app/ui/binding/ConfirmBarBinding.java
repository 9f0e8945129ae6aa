package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ConfirmBarBinding extends b1.o_2 {
    public static final int NONE = 0;
    public final AppCompatButton cancelButton;
    public final TextView messageView;
    public final AppCompatButton confirmButton;

    /**
     * The message comes before the buttons and the binding component comes last, matching
     * DialogButtonsBinding.
     */
    public ConfirmBarBinding(View _root, TextView textView0,
                               AppCompatButton cancelbutton,
                                AppCompatButton confirmbutton, Object _bindingComponent) {
        super(_root, 1, _bindingComponent);
        this.cancelButton = cancelbutton;
        this.messageView = textView0;
        this.confirmButton = confirmbutton;


    }
}
