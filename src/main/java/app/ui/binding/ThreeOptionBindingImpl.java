package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

/**
 * The binding of fragment_pro_crastination_test: the three answer texts of the first question. It
 * has no bound values, so executing it only clears the dirty flag.
 */
public final class ThreeOptionBindingImpl extends ThreeOptionBinding {

    /** Views found by tag "binding_N" only; no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1L;

    public ThreeOptionBindingImpl(View root) {
        this(root, BindingMapper.mapBindings(root, 4, null, sViewsWithIds));
    }

    private ThreeOptionBindingImpl(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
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
