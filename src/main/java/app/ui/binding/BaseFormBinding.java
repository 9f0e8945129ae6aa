/*
 * Holds the views of the fragment_set_daily_time form and a SignViewModel reference. The form has
 * eight EditTexts, several texts, an image and a submit button. A subclass supplies the views
 * through the constructor. The one-argument inflate delegates to the three-argument one with no
 * parent and no attaching, and that one builds the layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;

/**
 * Form base with eight EditText fields, labels, a clock image and a submit button. viewModel starts
 * null and is not set here.
 */
public abstract class BaseFormBinding extends binding.BindingMapper {

    public final android.widget.EditText emailField;
    public final android.widget.EditText passwordField;
    public final android.widget.EditText nameField;
    public final android.widget.EditText phoneField;
    public final android.widget.EditText addressField;
    public final android.widget.EditText cityField;
    public final android.widget.EditText noteField;
    public final android.widget.EditText extraField;
    public final android.widget.ImageView clockImage;
    public final android.widget.TextView errorText;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final android.widget.TextView tipTitle;
    public final android.widget.TextView counterText;
    public final android.widget.TextView helperText;
    /**
     * Public and written directly, with no setter in this class, so assigning it requests no
     * rebind by itself.
     */
    public app.signin.SignViewModel viewModel;

    /**
     * Arguments do not follow field order. errorText comes third, the argument named imageView is
     * stored in clockImage, and login is stored in submitButton, so subclasses must follow this
     * parameter order.
     */
    public BaseFormBinding(Object _bindingComponent, View _root, android.widget.EditText emailField
        , android.widget.EditText passwordField, android.widget.TextView errorText, android.widget.ImageView imageView
        , android.widget.EditText nameField, android.widget.EditText phoneField, android.widget.EditText addressField
        , android.widget.EditText cityField, androidx.appcompat.widget.AppCompatButton login, android.widget.TextView tipTitle
        , android.widget.EditText noteField, android.widget.EditText extraField, android.widget.TextView counterText
        , android.widget.TextView helperText) {
        super(_root, 10, _bindingComponent);
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.errorText = errorText;
        this.clockImage = imageView;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.submitButton = login;
        this.tipTitle = tipTitle;
        this.noteField = noteField;
        this.extraField = extraField;
        this.counterText = counterText;
        this.helperText = helperText;
    }

    /** Inflates fragment_set_daily_time and returns its binding. */
    public static BaseFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added under root. Otherwise root, if not null,
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_set_daily_time, root, attachToRoot);
    }

    public static BaseFormBinding inflate(LayoutInflater inflater) {
        // With no parent the new root gets no layout parameters from a container and stays
        // detached, so the caller must add it somewhere.
        return inflate(inflater, null, false);
    }
}
