package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;

import binding.BindingMapper;

/**
 * Base binding that keeps a direct reference to its ConstraintLayout root.
 */
public abstract class ConstraintBindingBase extends BindingMapper {
    public final ConstraintLayout root;
    /** The screen's view model; no expression of this layout reads it. */
    public ViewModel viewModel;

    public ConstraintBindingBase(Object obj, View view, ConstraintLayout constraintLayout) {
        super(view, 0, obj);
        this.root = constraintLayout;
    }
}
