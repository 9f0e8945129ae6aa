package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

/**
 * Base binding of the procrastination test's first page (ProCrastinationTestFragment): the three
 * answer texts that ProCrastinationOptionClick marks.
 */
public abstract class ThreeOptionBinding extends BindingMapper {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ThreeOptionBinding(Object component, View root, TextView firstText, TextView secondText,
            TextView thirdText) {
        super(root, 0, component);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
