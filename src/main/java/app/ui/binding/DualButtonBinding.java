/*
 * A concrete binding over ButtonBarBindingBase that passes its two buttons straight to the parent
 * constructor. Unlike the other concrete bindings in this package, it does not call mapBindings,
 * set mDirtyFlags to -1 or call invalidateAll. As a result mDirtyFlags starts at 0, and
 * hasPendingBindings returns false until invalidateAll is called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public final class DualButtonBinding extends ButtonBarBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, int i11, Object obj) {
        return false;
    }

    static {
        // Filled once when the class loads, with keys mapping to slots 1 to 5.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363990, 1);
        sViewsWithIds.put(2131363987, 2);
        sViewsWithIds.put(2131363988, 3);
        sViewsWithIds.put(2131363989, 4);
        sViewsWithIds.put(2131363991, 5);
    }

    /**
     * The two buttons are forwarded in the same order, and ButtonBarBindingBase decides which
     * field each one fills.
     */
    public DualButtonBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(obj, view, appCompatButton, appCompatButton2);
    }
}
