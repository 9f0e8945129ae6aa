/*
 * Abstract base that stores two text views passed in by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class SimpleTextBinding extends BindingMapper {

    /**
     * The title parameter is stored as crastinationQ6SecondText and the value parameter as
     * crastinationQ6firstText.
     */
    public SimpleTextBinding(Object bindingComponent, View view, TextView titleTextView, TextView valueTextView) {
        super(view, 0, bindingComponent);

        // 初始化字段
        crastinationQ6SecondText = titleTextView;
        crastinationQ6firstText = valueTextView;

        return;
    }

    public final TextView crastinationQ6SecondText;

    public final TextView crastinationQ6firstText;
}
