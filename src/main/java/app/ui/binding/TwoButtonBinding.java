package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

/**
 * Holds a positive and a negative button. The constructor takes the positive button first.
 */
public abstract class TwoButtonBinding extends BindingMapper {
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;
    public static final int sLayoutIndex;

    static {
        sLayoutIndex = 0;
    }

    public TwoButtonBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(view, 0, obj);
        this.positiveButton = appCompatButton;
        this.negativeButton = appCompatButton2;
    }
}
