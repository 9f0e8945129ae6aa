/*
 * Holds the views of a form with two text inputs, a save button, a loading image and an error
 * label, plus a SignViewModel slot, for a BindingMapper subclass. The constructor stores each view
 * argument in its field and forwards _root and the component to the superclass; viewModel is not
 * assigned there and starts null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import app.signin.SignViewModel;
import binding.BindingMapper;

public abstract class EditFormBinding extends BindingMapper {
    public final TextView headerView;
    public final TextView durationText;
    public final ImageView signInLoadingImg;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextView subtitleView;
    public final AppCompatButton saveButton;
    public final TextView errorView;
    /**
     * Non-final and public, so the owner of the binding must assign it after construction; until
     * then it is null.
     */
    public SignViewModel viewModel;

    /**
     * Parameter order differs from field order. firstInput and secondInput share a type, as do
     * headerView, durationText and subtitleView, so a misordered call still compiles.
     */
    public EditFormBinding(Object _bindingComponent, View _root, TextView headerView, TextView durationText, AppCompatButton saveButton, TextInputEditText firstInput, ImageView signInLoadingImg, TextInputEditText secondInput, TextView subtitleView, TextView errorView) {
        super(_root, 2, _bindingComponent);
        this.headerView = headerView;
        this.durationText = durationText;
        this.saveButton = saveButton;
        this.firstInput = firstInput;
        this.signInLoadingImg = signInLoadingImg;
        this.secondInput = secondInput;
        this.subtitleView = subtitleView;
        this.errorView = errorView;
    }
}
