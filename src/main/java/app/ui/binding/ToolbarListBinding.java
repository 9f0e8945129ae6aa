/*
 * Builds a ListBindingBase from a six-slot mapBindings array and marks it dirty. Slot 5 is cast to
 * RecyclerView, slot 4 to ImageView and slot 2 to ImageButton, in the order the parent constructor
 * takes them. Slot 0 is the ConstraintLayout whose tag is cleared. No view values are set:
 * executeBindings only resets the flags that invalidateAll sets to 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public final class ToolbarListBinding extends ListBindingBase {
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, int i11, Object obj) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Keys map to slots 1 to 5. If a key maps to the wrong slot, the casts in the constructor
        // fail at runtime with a ClassCastException.
        sparseIntArray.put(2131364032, 1);
        sViewsWithIds.put(2131364028, 2);
        sViewsWithIds.put(2131364031, 3);
        sViewsWithIds.put(2131363033, 4);
        sViewsWithIds.put(2131363030, 5);
    }

    public ToolbarListBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 6, null, sViewsWithIds));
    }

    private ToolbarListBinding(View view, Object[] objArr) {
        super(null, view, (RecyclerView) objArr[5], (ImageView) objArr[4], (ImageButton) objArr[2]);
        // invalidateAll overwrites this with 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
