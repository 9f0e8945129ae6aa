/*
 * Binds a LinearLayout panel with no bound values; the static map assigns six keys to slots 1 to
 * 6. invalidateAll sets the dirty flag to 1, executeBindings clears it, and onFieldChange returns
 * false for every change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutBinding extends LinearPanelBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // The first three keys also appear in LinearLayoutBindingImpl's map, but there the second
        // and third keys swap slots 2 and 3, so slot 2 holds a different key in each class.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131364743, 1);
        sparseIntArray.put(2131364744, 2);
        sparseIntArray.put(2131362618, 3);
        sparseIntArray.put(2131362951, 4);
        sparseIntArray.put(2131362950, 5);
        sparseIntArray.put(2131362952, 6);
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

    public LinearLayoutBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }
}
