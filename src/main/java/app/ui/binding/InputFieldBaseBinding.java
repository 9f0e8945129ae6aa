/*
 * Holds a text input, its frame and a clear button, fixed in the constructor, plus an
 * ItemViewModel field for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.listeners.ItemViewModel;
import binding.BindingMapper;

public abstract class InputFieldBaseBinding extends BindingMapper {

    public final EditText inputField;
    public final FrameLayout frame;
    public final ImageButton clearButton;
    /**
     * This field is public and settable, with no setter here to request a rebind.
     */
    public ItemViewModel viewModel;

    public InputFieldBaseBinding(Object bindingComponent, View root, EditText inputEdit,
                                 FrameLayout frameField, ImageButton clearBtn) {
        super(root, 1, bindingComponent);
        this.inputField = inputEdit;
        this.frame = frameField;
        this.clearButton = clearBtn;
    }

}
