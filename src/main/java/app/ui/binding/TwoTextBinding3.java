/*
 * Abstract binding base that keeps two text views for subclasses and passes root, 0 and obj to
 * BindingMapper. The constructor takes the second text view before the first and stores each under
 * its matching name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding3 extends binding.BindingMapper {

    public final TextView crastinationQ4SecondText;

    public final TextView crastinationQ4firstText;

    public TwoTextBinding3(Object obj, View root, TextView crastinationQ4SecondText,
            TextView crastinationQ4firstText) {
        super(root, 0, obj);
        this.crastinationQ4SecondText = crastinationQ4SecondText;
        this.crastinationQ4firstText = crastinationQ4firstText;
    }
}
