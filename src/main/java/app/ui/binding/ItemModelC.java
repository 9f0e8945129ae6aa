package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.signin.SignViewModel;
import binding.BindingMapper;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The sign-up form: email, password and password-confirm inputs, the terms check box with its
 * terms text, the password and email warning texts, the back button, the progress bar and the
 * submit button. SignUpFormBinding extends this class
 * and observes five LiveData of the SignViewModel.
 */
public abstract class ItemModelC extends BindingMapper {

    public final AppCompatButton signUpButton;

    public final TextView continueButton;

    public final TextView edittextYourEmail;

    public final CheckBox checkBox;

    public final TextView passwordWarningText;

    public final TextView reEnterPasswordWarningText;

    public final TextInputEditText signUpEmailInputEditText;

    public final TextInputEditText signUpEnterPasswordInputEditText;

    public final TextInputEditText signUpPasswordInputEditText;

    public final TextView txtTnC;

    public final TextView emailWarningText;

    public final ImageView backButton;

    public final ProgressBar progressBar;

    public SignViewModel viewModel;

    /**
     * The three inputs share a type, and so do the five TextViews, so a swapped order compiles
     * silently.
     */
    public ItemModelC(Object obj, View view, AppCompatButton signUpButton, TextView continueButton,
            TextView edittextYourEmail, CheckBox checkBox, TextView passwordWarningText, TextView reEnterPasswordWarningText,
            TextInputEditText signUpEmailInputEditText, TextInputEditText signUpEnterPasswordInputEditText,
            TextInputEditText signUpPasswordInputEditText, TextView txtTnC, TextView emailWarningText,
            ImageView backButton, ProgressBar progressBar) {
        super(view, 5, obj);
        this.signUpButton = signUpButton;
        this.continueButton = continueButton;
        this.edittextYourEmail = edittextYourEmail;
        this.checkBox = checkBox;
        this.passwordWarningText = passwordWarningText;
        this.reEnterPasswordWarningText = reEnterPasswordWarningText;
        this.signUpEmailInputEditText = signUpEmailInputEditText;
        this.signUpEnterPasswordInputEditText = signUpEnterPasswordInputEditText;
        this.signUpPasswordInputEditText = signUpPasswordInputEditText;
        this.txtTnC = txtTnC;
        this.emailWarningText = emailWarningText;
        this.backButton = backButton;
        this.progressBar = progressBar;
    }
}
