/*
 * Abstract binding holding a title and a value TextView, which the subclass constructor passes in
 * that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class LabelPairBinding extends binding.BindingMapper {
    public final TextView titleView;
    public final TextView valueView;

    public LabelPairBinding(Object _bindingComponent, View _root,
                               TextView titleView, TextView valueView) {
        super(_root, 0, _bindingComponent);

        this.titleView = titleView;
        this.valueView = valueView;
    }
}
