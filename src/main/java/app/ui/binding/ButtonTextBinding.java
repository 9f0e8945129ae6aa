/*
 * Abstract binding base that holds a button, a title TextView and a public ItemViewModel field.
 * The constructor stores the two views it is given by position, and the view model stays null
 * until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.ItemViewModel;
import binding.BindingMapper;

public abstract class ButtonTextBinding extends BindingMapper {
    public final AppCompatButton button;
    public final TextView title;
    public ItemViewModel viewModel;


    public ButtonTextBinding(Object insideId, View root, AppCompatButton button, TextView title) {
        super(root, 1, insideId);
        this.button = button;
        this.title = title;
    }
}
