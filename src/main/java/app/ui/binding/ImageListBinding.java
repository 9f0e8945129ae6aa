package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

/**
 * Holds an image, a list and an action button, declares no bound variables, and passes 0 to
 * BindingMapper.
 */
public abstract class ImageListBinding extends BindingMapper {
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final AppCompatButton actionButton;

    public ImageListBinding(Object component, View root, ImageView imageView, RecyclerView recyclerView, AppCompatButton actionButton){
        super(root, 0, component);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }
}
