package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import app.signin.SignViewModel;
import binding.BindingMapper;

/**
 * Email form views plus the SignViewModel, which is set later.
 */
public abstract class FormInputBinding extends BindingMapper {
    public final TextInputEditText email;
    public final TextView emailError;
    public final AppCompatButton nextBtn;
    public SignViewModel viewModel;

    /**
     * Parameter order (emailError, nextBtn, email) differs from field declaration order. Callers
     * must follow the constructor.
     */
    public FormInputBinding(Object _bindingComponent, View _root, TextView emailError, AppCompatButton nextBtn, TextInputEditText email) {
        super(_root, 1, _bindingComponent);
        this.emailError = emailError;
        this.nextBtn = nextBtn;
        this.email = email;
    }
}
