/*
 * Builds an ImageButtonBindingBase from a four-slot mapBindings array. Slot 2 is the ImageButton
 * passed to the parent, and slot 0 is the ConstraintLayout whose tag is cleared. The binding
 * methods carry no values: invalidateAll sets the flags to 1 and executeBindings resets them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ToolbarButtonBinding extends ImageButtonBindingBase {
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
        // Three keys map to slots 1, 2 and 3, and slot 0 has no key.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364104, 1);
        sViewsWithIds.put(2131364101, 2);
        sViewsWithIds.put(2131364103, 3);
    }

    public ToolbarButtonBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 4, null, sViewsWithIds));
    }

    private ToolbarButtonBinding(View view, Object[] objArr) {
        super(null, view, (ImageButton) objArr[2]);
        // invalidateAll replaces this with 1 two steps later, so hasPendingBindings returns true
        // right after construction.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
