package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

/**
 * Base for two-button bars. checkIn becomes positiveButton and checkOut becomes negativeButton.
 */
public abstract class ButtonBarBindingBase extends BindingMapper {
    public static final int INCLUDES = 0;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;

    public ButtonBarBindingBase(Object obj, View view, AppCompatButton checkIn, AppCompatButton checkOut) {
        super(view, 0, obj);
        this.positiveButton = checkIn;
        this.negativeButton = checkOut;
    }
}
