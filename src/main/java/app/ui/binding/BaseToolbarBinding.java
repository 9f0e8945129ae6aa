/*
 * Base binding for a toolbar layout. It stores the back icon, action button, title text and
 * Toolbar that a subclass passes, in that argument order, and binds no data.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseToolbarBinding extends binding.BindingMapper {

    public final android.widget.ImageView backIcon;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final android.widget.TextView title;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public BaseToolbarBinding(Object _bindingComponent, View _root, android.widget.ImageView backIcon
        , androidx.appcompat.widget.AppCompatButton actionButton, android.widget.TextView title, androidx.appcompat.widget.Toolbar toolbar
        ) {
        // The fields are final, so these four views stay fixed for the life of the binding.
        super(_root, 0, _bindingComponent);
        this.backIcon = backIcon;
        this.actionButton = actionButton;
        this.title = title;
        this.toolbar = toolbar;
    }
}
