/*
 * Binding for a layout with two text views, taken from slots 5 and 4 of the mapped views in that
 * order as primaryText and secondaryText. It binds no data: invalidateAll sets bit 2 and requests
 * a rebind, and executeBindings clears the flags without writing to a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding2 extends TwoTextBindingBase {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131362570, 1);
        viewIdToIndex.put(2131362571, 2);
        viewIdToIndex.put(2131362572, 3);
        viewIdToIndex.put(2131362545, 4);
        viewIdToIndex.put(2131362544, 5);
    }

    public TwoTextBinding2(View view) {
        // mapBindings fills 6 slots; slot 0 must be the ConstraintLayout root for the cast in the
        // private constructor.
        this(view, mapBindings(view, 6, null, viewIdToIndex));
    }

    private TwoTextBinding2(View view, Object[] bindings) {
        super(null,
            view,
            (TextView) bindings[5],
            (TextView) bindings[4]);
        // The invalidateAll call that ends the constructor replaces -1 with 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
