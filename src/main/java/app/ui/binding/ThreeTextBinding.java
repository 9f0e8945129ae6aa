/*
 * Holds three TextViews passed by a subclass; the argument order makes them secondNumber,
 * thirdNumber and then title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class ThreeTextBinding extends BindingMapper {
    public final TextView secondNumber;
    public final TextView thirdNumber;
    public final TextView title;

    public ThreeTextBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        super(view, 0, obj);
        this.secondNumber = textView;
        this.thirdNumber = textView2;
        this.title = textView3;
    }
}
