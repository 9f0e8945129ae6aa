/*
 * Holds an icon, a title and a toolbar given by a subclass in that argument order;
 * FragmentToolbarBinding fills them from mapBindings slots 2, 5 and 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import binding.BindingMapper;

public abstract class ToolbarImageBinding extends BindingMapper {
    public final ImageView iconView;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ToolbarImageBinding(Object obj, View view, ImageView imageView, TextView textView, Toolbar toolbar2) {
        super(view, 0, obj);
        this.iconView = imageView;
        this.titleText = textView;
        this.toolbar = toolbar2;
    }
}
