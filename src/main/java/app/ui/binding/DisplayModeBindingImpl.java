package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

/**
 * The binding of fragment_setting_nav (the display-mode page): the back button and the system,
 * light and dark mode rows. It has no bound values, so executing it only clears the dirty flag.
 */
public final class DisplayModeBindingImpl extends DisplayModeBinding {

    /** Views found by tag "binding_N" only; no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1L;

    public DisplayModeBindingImpl(View root) {
        this(root, BindingMapper.mapBindings(root, 5, null, sViewsWithIds));
    }

    private DisplayModeBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        backButton.setTag(null);
        systemModeText.setTag(null);
        lightModeText.setTag(null);
        darkModeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
