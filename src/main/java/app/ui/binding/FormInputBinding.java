package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import app.signin.SignViewModel;
import binding.BaseBinding;

/**
 * Email form views plus the SignViewModel controller, which is set later.
 */
public abstract class FormInputBinding extends BaseBinding {
    public final TextInputEditText email;
    public final TextView emailError;
    public final AppCompatButton sendEmail;
    public SignViewModel mController;

    /**
     * Parameter order (emailError, sendEmail, email) differs from field declaration order. Callers
     * must follow the constructor.
     */
    public FormInputBinding(Object _bindingComponent, View _root, TextView emailError, AppCompatButton sendEmail, TextInputEditText email) {
        super(_root, 1, _bindingComponent);
        this.emailError = emailError;
        this.sendEmail = sendEmail;
        this.email = email;
    }
}
