/*
 * Base binding that holds an image, a list and an action button passed in by its subclass, plus a
 * save button it looks up itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public abstract class ImageListBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.appcompat.widget.AppCompatButton externalCalendarSaveBtn;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final AppCompatButton actionButton;

    public ImageListBinding(Object component, View root, ImageView imageView, RecyclerView recyclerView, AppCompatButton actionButton){
        super(root, 0, component);
        // findViewById returns null if the layout has no external_calendar_save_btn, and a null
        // root throws here.
        this.externalCalendarSaveBtn = root.findViewById(com.brivotra.android.milestone.R.id.external_calendar_save_btn);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }
}
