package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import databinding.BindingMapper;

public abstract class ImageButtonBinding extends BindingMapper {
    public final ImageButton closeButton;
    public static final int DEFAULT_POSITION = 0;
    
    public ImageButtonBinding(Object obj, View view, ImageButton imageButton) {
        // No observation slots; the close button is the only field.
        super(view, 0, obj);
        this.closeButton = imageButton;
    }
}
