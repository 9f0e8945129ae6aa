/*
 * Abstract binding base holding one TextView, title, which the constructor stores after passing
 * root and component to BindingMapper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class TextOnlyBinding extends BindingMapper {
    public final TextView title;

    public TextOnlyBinding(Object insideId, View root, TextView title) {
        super(root, 0, insideId);
        this.title = title;
    }
}
