package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

/**
 * Holds a title view and a subtitle view, declares no bound variables, and passes 0 to
 * BindingMapper.
 */
public abstract class TitleSubtitleBinding extends BindingMapper {

    public final TextView titleView;
    public final TextView subtitleView;

    public TitleSubtitleBinding(Object component, View root, TextView titleView, TextView subtitleView){
        super(root, 0, component);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
