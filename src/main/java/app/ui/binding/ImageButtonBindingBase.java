/*
 * Abstract base that keeps one ImageButton for subclasses and passes zero and the tag object to
 * BindingMapper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import binding.BindingMapper;

public abstract class ImageButtonBindingBase extends BindingMapper {
    public static final int INCLUDES = 0;
    public final ImageButton button;

    public ImageButtonBindingBase(Object obj, View view, ImageButton imageButton) {
        super(view, 0, obj);
        this.button = imageButton;
    }
}
