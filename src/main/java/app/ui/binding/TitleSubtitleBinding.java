/*
 * Base binding that holds two text views given by its subclass and passes 0 as the BindingMapper
 * flag argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class TitleSubtitleBinding extends BindingMapper {

    public final TextView crastinationQ2FirstText;
    public final TextView crastinationQ2SecondText;

    public TitleSubtitleBinding(Object component, View root, TextView crastinationQ2FirstText,
            TextView crastinationQ2SecondText){
        super(root, 0, component);
        this.crastinationQ2FirstText = crastinationQ2FirstText;
        this.crastinationQ2SecondText = crastinationQ2SecondText;
    }
}
