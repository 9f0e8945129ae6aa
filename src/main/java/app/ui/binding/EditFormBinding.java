package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import app.signin.SignViewModel;
import binding.BindingMapper;

/**
 * Views of an edit form driven by a SignViewModel controller, which is set later.
 */
public abstract class EditFormBinding extends BindingMapper {
    public final TextView dateCount;
    public final TextView durationText;
    public final ImageView clear;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextView subtitle;
    public final AppCompatButton submit;
    public SignViewModel mController;

    /**
     * Parameter order differs from field order. firstInput and secondInput share a type, as do
     * dateCount, durationText and subtitle, so a misordered call still compiles.
     */
    public EditFormBinding(Object _bindingComponent, View _root, TextView dateCount, TextView durationText, AppCompatButton submit, TextInputEditText firstInput, ImageView clear, TextInputEditText secondInput, TextView subtitle) {
        super(_root, 2, _bindingComponent);
        this.dateCount = dateCount;
        this.durationText = durationText;
        this.submit = submit;
        this.firstInput = firstInput;
        this.clear = clear;
        this.secondInput = secondInput;
        this.subtitle = subtitle;
    }
}
