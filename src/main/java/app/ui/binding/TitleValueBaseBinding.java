/*
 * Holds two text views, a title and a value, fixed in the constructor. This class binds nothing
 * itself and leaves any pass to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class TitleValueBaseBinding extends BindingMapper {

    public final TextView titleText;
    public final TextView valueText;

    public TitleValueBaseBinding(Object bindingComponent, View root, TextView titleText,
                                 TextView valueText) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
