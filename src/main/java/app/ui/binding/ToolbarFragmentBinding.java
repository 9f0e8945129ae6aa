/*
 * Locates a layout's views from a 6-slot array and binds no data: each pass only clears the flags,
 * and onFieldChange reports no change. invalidateAll raises bit 1, so hasPendingBindings reports a
 * pending pass from construction until the first one runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ToolbarFragmentBinding extends ViewBindingBase {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    public ToolbarFragmentBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 6, null, sViewsWithIds));
    }

    private ToolbarFragmentBinding(View root, Object[] bindings) {
        // The superclass gets only the root, and slot 0, the root ConstraintLayout, is the only
        // slot read below.
        super(root, 0, null);

        mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean dirty = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        // Indexes 1 to 5 are found by view id, and index 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364125, 1);
        sViewsWithIds.put(2131364024, 2);
        sViewsWithIds.put(2131364124, 3);
        sViewsWithIds.put(2131364042, 4);
        sViewsWithIds.put(2131364036, 5);
    }
}
