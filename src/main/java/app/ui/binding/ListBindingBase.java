/*
 * Abstract base holding a RecyclerView, an ImageView and an ImageButton. The constructor takes
 * them in list, image, button order after the tag object and the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public abstract class ListBindingBase extends BindingMapper {
    public final ImageButton button;
    public final ImageView image;
    public final RecyclerView recyclerView;

    public ListBindingBase(Object obj, View view, RecyclerView list, ImageView imageView, ImageButton button) {
        super(view, 0, obj);
        this.recyclerView = list;
        this.image = imageView;
        this.button = button;
    }
}
