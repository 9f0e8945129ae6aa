/*
 * Binding base whose only kept view is the root LinearLayout; the view and obj go straight to
 * BindingMapper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import binding.BindingMapper;

public abstract class LinearPanelBinding extends BindingMapper {
    public final LinearLayout rootLayout;

    public LinearPanelBinding(Object obj, View view, LinearLayout rootLayout) {
        super(view, 0, obj);
        this.rootLayout = rootLayout;
    }
}
