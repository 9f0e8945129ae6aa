package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

/**
 * Holds two tab TextViews and nothing else.
 */
public abstract class DualTextBinding extends BindingMapper {
    public final TextView tab1;
    public final TextView tab2;

    /**
     * tab1 and tab2 share a type, so their order cannot be checked at compile time.
     */
    public DualTextBinding(Object _bindingComponent, View _root, TextView tab1, TextView tab2) {
        super(_root, 0, _bindingComponent);
        this.tab1 = tab1;
        this.tab2 = tab2;
    }
}
