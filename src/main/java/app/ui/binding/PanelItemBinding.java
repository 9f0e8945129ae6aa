/*
 * Binding base that keeps a nested FilterChipsBinding given at construction, plus a
 * RenviNoViewModel field that schedules no rebind when assigned.
 */
package app.ui.binding;

import android.view.View;

import app.renvino.RenviNoViewModel;
import binding.BindingMapper;

public abstract class PanelItemBinding extends BindingMapper {
    public RenviNoViewModel viewModel;

    public final FilterChipsBinding itemBinding;

    public PanelItemBinding(Object obj, View view, FilterChipsBinding itemBinding) {
        super(view, 2, obj);
        this.itemBinding = itemBinding;
    }
}
