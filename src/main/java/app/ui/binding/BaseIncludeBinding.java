/*
 * Base binding for a layout with an include. It keeps the included DialogBindingBase2 as itemModel
 * and a public ItemViewModel that subclasses read while binding.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseIncludeBinding extends binding.BindingMapper {

    public final DialogBindingBase2 itemModel;
    public app.listeners.ItemViewModel viewModel;

    public BaseIncludeBinding(Object _bindingComponent, View _root, DialogBindingBase2 itemModel
        ) {
        super(_root, 3, _bindingComponent);
        this.itemModel = itemModel;
    }
}
