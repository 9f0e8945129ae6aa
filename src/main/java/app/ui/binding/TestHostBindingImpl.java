package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

/**
 * The binding of activity_pro_crastination_test: the back and close buttons above the question
 * pages. It has no bound values, so executing it only clears the dirty flag.
 */
public final class TestHostBindingImpl extends TestHostBinding {

    /** Views found by tag "binding_N" only; no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1L;

    public TestHostBindingImpl(View root) {
        this(root, BindingMapper.mapBindings(root, 3, null, sViewsWithIds));
    }

    private TestHostBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[1], (ImageButton) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        backButton.setTag(null);
        closeButton.setTag(null);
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
