/*
 * A binding with no expressions whose root ConstraintLayout goes straight to the base. The
 * constructor neither maps slots nor calls invalidateAll, so the flags start at zero.
 * executeBindings only clears the flags, and invalidateAll sets bit 1 and requests a rebind that
 * changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintItemBinding extends ConstraintBindingBase {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    /**
     * There is no initializer, so hasPendingBindings stays false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        VIEWS.put(2131363552, 1);
    }

    public ConstraintItemBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, constraintLayout);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }
}
