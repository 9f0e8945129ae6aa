/*
 * Abstract base for a dialog with a message view and cancel and confirm buttons taken from
 * constructor arguments. Two extra buttons are looked up by id on the root. ButtonFrameBindingImpl
 * extends it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public abstract class DialogButtonsBinding extends binding.BindingMapper {
    public static final int NONE = 0;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final TextView messageView;
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final AppCompatButton themeApplyAdDialogMembershipBtn;
    public final AppCompatButton themeApplyAdDialogGetGiftBtn;

    public DialogButtonsBinding(View _root, TextView messageView,
                                   AppCompatButton cancelButton, AppCompatButton confirmButton,
                                   Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
        this.cancelButton = cancelButton;
        this.messageView= messageView;
        this.confirmButton = confirmButton;
        // findViewById returns null when the id is absent from the inflated tree, so these two
        // fields may be null for layouts without those buttons.
        this.themeApplyAdDialogMembershipBtn = _root.findViewById(com.brivotra.android.milestone.R.id.theme_apply_ad_dialog_membership_btn);
        this.themeApplyAdDialogGetGiftBtn = _root.findViewById(com.brivotra.android.milestone.R.id.theme_apply_ad_dialog_get_gift_btn);

    }
}
