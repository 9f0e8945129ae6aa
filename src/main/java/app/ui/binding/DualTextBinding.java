package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

/**
 * Holds two tab TextViews and nothing else.
 */
public abstract class DualTextBinding extends BindingMapper {
    public final TextView crastinationQ11SecondText;
    public final TextView crastinationQ11firstText;

    /**
     * crastinationQ11SecondText and crastinationQ11firstText share a type, so their order cannot be
     * checked at compile time.
     */
    public DualTextBinding(Object _bindingComponent, View _root, TextView crastinationQ11SecondText,
            TextView crastinationQ11firstText) {
        super(_root, 0, _bindingComponent);
        this.crastinationQ11SecondText = crastinationQ11SecondText;
        this.crastinationQ11firstText = crastinationQ11firstText;
    }
}
