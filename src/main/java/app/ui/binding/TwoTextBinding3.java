package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Base holding two text views. SummaryCardBinding passes them in reversed slot order.
 */
public abstract class TwoTextBinding3 extends binding.BindingMapper {

    public final TextView firstText;

    public final TextView secondText;

    public TwoTextBinding3(Object obj, View root, TextView firstText, TextView secondText) {
        super(root, 0, obj);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
