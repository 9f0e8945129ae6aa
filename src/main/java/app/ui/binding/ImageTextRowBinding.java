/*
 * Abstract binding base that holds an image view and a text view for subclasses, and passes root,
 * 0 and obj to BindingMapper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextRowBinding extends binding.BindingMapper {

    public final ImageView burnoutTestImg;

    public final TextView textView;

    public ImageTextRowBinding(View root, ImageView imageView, TextView textView, Object obj) {
        super(root, 0, obj);
        this.burnoutTestImg = imageView;
        this.textView = textView;
    }
}
