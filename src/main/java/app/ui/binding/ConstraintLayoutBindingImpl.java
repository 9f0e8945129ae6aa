/*
 * Binds a ConstraintLayout root with no bound values; its static map assigns three keys to slots
 * 1, 2 and 3. invalidateAll sets the dirty flag to 1 and requests a rebind, and executeBindings
 * clears the flag without changing any view. onFieldChange returns false for every change, so
 * within this class only invalidateAll marks the binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBindingImpl extends BaseRootBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131363883, 1);
        sparseIntArray.put(2131363887, 2);
        sparseIntArray.put(2131363885, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    public ConstraintLayoutBindingImpl(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, constraintLayout);
    }
}
