/*
 * Binds a card whose views are located but never updated in this class. A 6-slot array supplies
 * two TextViews to LabelPairBinding, and each pass only clears the flags. invalidateAll raises bit
 * 1, so hasPendingBindings reports true from construction until the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ThemeCardBinding extends LabelPairBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    public ThemeCardBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 6, null, sViewsWithIds));
    }

    private ThemeCardBinding(View root, Object[] bindings) {
        // Slot 5 is the first TextView handed to the superclass and slot 4 the second, the reverse
        // of slot order.
        super(null, root, (TextView) bindings[5], (TextView) bindings[4]);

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
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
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

    static {
        // Indexes 1 to 5 are found by view id, and index 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362521, 1);
        sViewsWithIds.put(2131362522, 2);
        sViewsWithIds.put(2131362572, 3);
        sViewsWithIds.put(2131362549, 4);
        sViewsWithIds.put(2131362548, 5);
    }
}
