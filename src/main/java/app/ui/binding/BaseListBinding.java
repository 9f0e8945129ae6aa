/*
 * Base binding storing the close ImageButton and RecyclerView that a subclass passes in; it binds
 * no data.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseListBinding extends binding.BindingMapper {

    public final android.widget.ImageButton closeImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public BaseListBinding(Object _bindingComponent, View _root, android.widget.ImageButton closeImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_root, 0, _bindingComponent);
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
    }
}
