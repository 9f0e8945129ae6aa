/*
 * Base binding holding two text views. The constructor's first TextView becomes
 * crastinationQ9SecondText and its second becomes crastinationQ9firstText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class OnboardingTextBinding extends BindingMapper {
    public final TextView crastinationQ9firstText;
    public final TextView crastinationQ9SecondText;

    public OnboardingTextBinding(Object obj, View view, TextView textView, TextView textView2) {
        super(view, 0, obj);
        this.crastinationQ9SecondText = textView;
        this.crastinationQ9firstText = textView2;
    }
}
