/*
 * Holds the views of a form: an icon, a text input, a label, a dropdown, confirm and cancel
 * buttons, an error text and a button container. It also keeps a DateFormViewModel that subclasses
 * can read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.translate.DateFormViewModel;
import binding.BindingMapper;

public abstract class DropdownFormBaseBinding extends BindingMapper {

    public final ImageView iconView;
    public final EditText inputField;
    public final TextView labelView;
    public final AutoCompleteTextView dropdownField;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final TextView errorText;
    public final LinearLayout container;
    /**
     * This is a plain public field with no setter here, so writing it raises no rebind in this
     * class.
     */
    public DateFormViewModel viewModel;

    public DropdownFormBaseBinding(Object bindingComponent, View root,
                                   ImageView iconImage, EditText inputEdit,
                                   TextView labelText, AutoCompleteTextView dropdownEdit,
                                   AppCompatButton confirmButton,
                                   AppCompatButton cancelBtn, TextView errorLabel,
                                   LinearLayout buttonsContainer) {
        super(root, 3, bindingComponent);
        // Arguments are stored by position, and several names differ: labelText becomes labelView,
        // errorLabel becomes errorText and buttonsContainer becomes container.
        this.iconView = iconImage;
        this.inputField = inputEdit;
        this.labelView = labelText;
        this.dropdownField = dropdownEdit;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelBtn;
        this.errorText = errorLabel;
        this.container = buttonsContainer;
    }

}
