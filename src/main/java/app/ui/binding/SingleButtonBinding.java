package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

/**
 * Holds a single button and passes 0 as BindingMapper's second argument.
 */
public abstract class SingleButtonBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final AppCompatButton actionButton;

    public SingleButtonBinding(Object component, View root, AppCompatButton actionButton){
        super(root, DEFAULT_FLAGS, component);
        this.actionButton = actionButton;
    }
}
