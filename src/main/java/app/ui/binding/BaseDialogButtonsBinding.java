/*
 * Base binding for a pair of dialog buttons. The constructor stores the negative and positive
 * AppCompatButtons that a subclass passes, and nothing is bound from data.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseDialogButtonsBinding extends binding.BindingMapper {

    public static final int DEFAULT_VALUE = 0;

    public final androidx.appcompat.widget.AppCompatButton negativeButton;
    public final androidx.appcompat.widget.AppCompatButton positiveButton;

    public BaseDialogButtonsBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatButton negativeButton
        , androidx.appcompat.widget.AppCompatButton positiveButton
        ) {
        // Argument order matters: the negative button comes before the positive one.
        super(_root, 0, _bindingComponent);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
}
