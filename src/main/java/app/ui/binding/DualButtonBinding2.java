package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

/**
 * Base for two-button layouts; callers pass left then right, so swapping the arguments swaps the
 * fields.
 */
public abstract class DualButtonBinding2 extends BindingMapper {
    public static final int bindingVersion = 0;

    public final AppCompatButton leftAction;
    public final AppCompatButton rightAction;


    public DualButtonBinding2(Object insideId, View root, AppCompatButton leftAction, AppCompatButton rightAction) {
        super(root, 0, insideId);
        this.leftAction = leftAction;
        this.rightAction = rightAction;
    }
}
