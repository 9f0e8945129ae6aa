package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class CounterBinding extends BindingMapper {
    public final TextView labelText;

    public final TextView valueText;

    /**
     * labelText and valueText share a type, so the compiler does not check their order.
     */
    public CounterBinding(Object obj, View view, TextView labelText, TextView valueText) {
        super(view, 0, obj);
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
