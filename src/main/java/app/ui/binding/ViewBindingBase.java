/*
 * Abstract pass-through to BindingMapper's constructor that adds nothing.
 */
package app.ui.binding;

import android.view.View;

import binding.BindingMapper;

public abstract class ViewBindingBase extends BindingMapper {
    public ViewBindingBase(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
