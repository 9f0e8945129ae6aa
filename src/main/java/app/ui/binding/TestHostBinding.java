package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import binding.BindingMapper;

/**
 * Base binding of the procrastination test screen (ProCrastinationTestActivity): the back and
 * close buttons above the question pages (nav_host_fragment).
 */
public abstract class TestHostBinding extends BindingMapper {
    public final ImageButton backButton;
    public final ImageButton closeButton;

    public TestHostBinding(Object component, View root, ImageButton backButton, ImageButton closeButton) {
        super(root, 0, component);
        this.backButton = backButton;
        this.closeButton = closeButton;
    }
}
