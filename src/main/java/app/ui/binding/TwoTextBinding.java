/*
 * Abstract binding base holding two TextViews. Since both share a type, primaryText and
 * secondaryText are told apart only by argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class TwoTextBinding extends BindingMapper {
    public final TextView primaryText;

    public final TextView secondaryText;

    public TwoTextBinding(Object insideId, View root, TextView primaryText, TextView secondaryText) {
        super(root, 0, insideId);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
