package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

/**
 * Holds a back button, an icon, a list and one action button.
 */
public abstract class ListToolbarBinding extends BindingMapper {

    public ListToolbarBinding(Object bindingComponent, View view, ImageButton backImageButton, ImageView imageView, RecyclerView listRecyclerView, AppCompatButton cancelButton) {
        super(view, 0, bindingComponent);

        // 初始化字段
        backButton = backImageButton;
        iconView = imageView;
        recyclerView = listRecyclerView;
        // The argument named cancelButton is stored as actionButton. Callers go by position, not
        // by parameter name.
        actionButton = cancelButton;

        return;
    }

    public final ImageButton backButton;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final AppCompatButton actionButton;
}
