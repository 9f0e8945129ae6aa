/*
 * Binds a layout whose root is a FrameLayout and whose other views get no fields. mapBindings
 * fills six slots from the five-key map, and only slot 0, the root, is kept. Nothing is bound, so
 * the dirty flag only records a pending pass; invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import binding.BindingMapper;

public final class FrameLayoutBinding extends ViewBindingBase {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    public final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131362094, 1);
        sparseIntArray.put(2131363510, 2);
        sparseIntArray.put(2131363504, 3);
        sparseIntArray.put(2131363525, 4);
        sparseIntArray.put(2131364221, 5);
    }

    /**
     * Null is passed as the extra object and as the includes, so this binding has no included
     * layouts.
     */
    public FrameLayoutBinding(View view) {
        this((Object) null, view, BindingMapper.mapBindings(view, 6, (IncludedLayouts) null, VIEW_ID_MAP));
    }

    private FrameLayoutBinding(Object obj, View view, Object[] objArr) {
        super(view, 0, obj);

        // Setting -1 turns on every bit, but invalidateAll at the end of the constructor
        // overwrites it with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag((Object) null);

        setRootTag(view);
        invalidateAll();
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
}
