/*
 * Base binding that stores only the root ConstraintLayout passed by a subclass. It gives 0 to the
 * base class's int argument and binds no data.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseRootBinding extends binding.BindingMapper {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BaseRootBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_root, 0, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
