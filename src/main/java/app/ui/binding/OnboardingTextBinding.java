package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class OnboardingTextBinding extends BindingMapper {
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * Title is set first, then description. Both are TextView, so a swap compiles silently.
     */
    public OnboardingTextBinding(Object obj, View view, TextView textView, TextView textView2) {
        super(view, 0, obj);
        this.titleText = textView;
        this.descriptionText = textView2;
    }
}
