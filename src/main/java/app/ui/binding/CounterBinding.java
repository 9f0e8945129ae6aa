package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class CounterBinding extends BindingMapper {
    public final TextView crastinationQ10SecondText;

    public final TextView crastinationQ10firstText;

    /**
     * crastinationQ10SecondText and crastinationQ10firstText share a type, so the compiler does not
     * check their order.
     */
    public CounterBinding(Object obj, View view, TextView crastinationQ10SecondText,
            TextView crastinationQ10firstText) {
        super(view, 0, obj);
        this.crastinationQ10SecondText = crastinationQ10SecondText;
        this.crastinationQ10firstText = crastinationQ10firstText;
    }
}
