package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import binding.BindingMapper;

/**
 * Base binding of the display-mode page (DisplayModeFragment): the three mode rows that
 * DisplayModeClickListener marks, and the back button.
 */
public abstract class DisplayModeBinding extends BindingMapper {
    public final ImageButton backButton;
    public final TextView systemModeText;
    public final TextView lightModeText;
    public final TextView darkModeText;

    public DisplayModeBinding(Object component, View root, ImageButton backButton,
            TextView systemModeText, TextView lightModeText, TextView darkModeText) {
        super(root, 0, component);
        this.backButton = backButton;
        this.systemModeText = systemModeText;
        this.lightModeText = lightModeText;
        this.darkModeText = darkModeText;
    }
}
