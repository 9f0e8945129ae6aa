package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

/**
 * Abstract holder for a row of three buttons, an icon, a label, an arrow icon and the sign-in
 * loading image.
 */
public abstract class ButtonRowBaseBinding extends BindingMapper {

    public final AppCompatButton primaryButton;
    public final ImageView iconView;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton tertiaryButton;
    public final TextView labelText;
    public final ImageView signLogoTitleImg;
    public final ImageView googleLoginLoadingImg;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonRowBaseBinding(Object bindingComponent, View root, AppCompatButton button,
                                 ImageView buttonLabel, AppCompatButton buttonSeparator,
                                 AppCompatButton clearButton, TextView buttonImageView,
                                 ImageView buttonBackground, ImageView googleLoginLoadingImg) {
        super(root, 0, bindingComponent);
        // Parameter names do not match the stored roles: buttonLabel is an ImageView stored as
        // iconView, buttonImageView is the TextView labelText, and buttonBackground becomes
        // signLogoTitleImg.
        this.primaryButton = button;
        this.iconView = buttonLabel;
        this.secondaryButton = buttonSeparator;
        this.tertiaryButton = clearButton;
        this.labelText = buttonImageView;
        this.signLogoTitleImg = buttonBackground;
        this.googleLoginLoadingImg = googleLoginLoadingImg;
    }

}
