/*
 * Holds the views of a form: two dropdowns, a text input, a hint, a title, an icon, a frame, and
 * save, cancel and ok buttons. It also keeps a SignViewModel, which setViewModel replaces.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.signin.SignViewModel;
import binding.BindingMapper;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SelectionFormBaseBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.appcompat.widget.AppCompatButton okBtn;

    public final AutoCompleteTextView typeDropdown;
    public final TextView hintText;
    public final AppCompatButton saveButton;
    public final TextInputEditText inputField;
    public final FrameLayout frame;
    public final ImageView iconView;
    public final AutoCompleteTextView unitDropdown;
    public final AppCompatButton cancelButton;
    public final TextView titleText;
    /**
     * Writing this field directly skips invalidateAll, while setViewModel stores it and also
     * schedules the pass.
     */
    public SignViewModel dataModel;

    public SelectionFormBaseBinding(Object bindingComponent, View root,
                                    AutoCompleteTextView typeSpinner, TextView hintLabel,
                                    AppCompatButton saveButton,
                                    TextInputEditText goalValueInput, FrameLayout target,
                                    ImageView iconImage, AutoCompleteTextView dropdownCurrentVal,
                                    AppCompatButton cancelBtn, TextView titleLabel) {
        super(root, 5, bindingComponent);
        // findViewById returns null when no view under root has this id, so okBtn can be null for
        // a layout without it.
        this.okBtn = root.findViewById(com.brivotra.android.milestone.R.id.ok_btn);
        // Several parameters are renamed on storing: typeSpinner becomes typeDropdown,
        // goalValueInput becomes inputField, target becomes frame and dropdownCurrentVal becomes
        // unitDropdown.
        this.typeDropdown = typeSpinner;
        this.hintText = hintLabel;
        this.saveButton = saveButton;
        this.inputField = goalValueInput;
        this.frame = target;
        this.iconView = iconImage;
        this.unitDropdown = dropdownCurrentVal;
        this.cancelButton = cancelBtn;
        this.titleText = titleLabel;
    }

    /**
     * Returns the same field that setViewModel writes.
     */
    public SignViewModel getViewModel() {
        return dataModel;
    }

    /** Sets the view model and schedules a full pass, as every bound value is read from it. */
    public void setViewModel(SignViewModel viewModel) {
        this.dataModel = viewModel;
        invalidateAll();
    }
}
