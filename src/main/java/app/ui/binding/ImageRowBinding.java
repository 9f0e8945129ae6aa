/*
 * Binding for a static row layout. It maps four slots, keeps none of the views in fields, and its
 * bind pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRowBinding extends ViewBindingBase {

    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131363428, 1);
        viewIndexes.put(2131363429, 2);
        viewIndexes.put(2131363427, 3);
    }

    public ImageRowBinding(View view) {
        // Four slots: the root at 0 and ids at 1 to 3; only slot 0 is used, and only to clear its
        // tag.
        this(view, mapBindings(view, 4, null, viewIndexes));
    }

    private ImageRowBinding(View view, Object[] views) {
        // Passes 0 as the second argument and null as the binding component.
        super(view, 0, null);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
        return;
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
        return;
    }

    /**
     * No observables are registered, so no change is reported.
     */
    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        return false;
    }
}
