/*
 * Base binding that keeps a nested DialogBindingBase2 as itemModel and a settable ItemViewModel.
 * It passes 3 to BindingMapper where other bindings here pass 0.
 */
package app.ui.binding;

import android.view.View;

import binding.BindingMapper;
import app.listeners.ItemViewModel;

public abstract class ModelBinding extends BindingMapper {
    public final DialogBindingBase2 itemModel;
    public ItemViewModel viewModel;

    public ModelBinding(Object component, View root, DialogBindingBase2 itemModel){
        super(root, 3, component);
        this.itemModel = itemModel;
    }
}
