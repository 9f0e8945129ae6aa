/*
 * Binding base whose only kept view is the root ConstraintLayout; the view and obj go straight to
 * BindingMapper.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public abstract class ConstraintPanelBinding extends BindingMapper {
    public final ConstraintLayout rootLayout;

    public ConstraintPanelBinding(Object obj, View view, ConstraintLayout rootLayout) {
        super(view, 0, obj);
        this.rootLayout = rootLayout;
    }
}
