/*
 * Variant of the LinearLayout panel binding with three keys and no bound values, mapped to slots 1
 * to 3. invalidateAll sets the flag to 1 and requests a rebind, and executeBindings clears it.
 * hasPendingBindings is true only between those two calls, because onFieldChange never marks
 * anything dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutBindingImpl extends LinearPanelBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131364743, 1);
        sparseIntArray.put(2131362618, 2);
        sparseIntArray.put(2131364744, 3);
    }

    @Override
    public final void executeBindings() {
        // The lock keeps this clear from interleaving with invalidateAll writing the flag from
        // another thread.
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

    public LinearLayoutBindingImpl(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }
}
