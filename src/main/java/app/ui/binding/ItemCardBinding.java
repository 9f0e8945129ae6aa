/*
 * Concrete binding for a card layout with a ConstraintLayout root. The view tree is mapped into
 * seven slots by indexById, slots 4 to 6 go to ThreeTextBinding as its three TextViews, and a
 * rebind is requested. invalidateAll and executeBindings write the dirty flag and
 * hasPendingBindings reads it, each under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ItemCardBinding extends ThreeTextBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray indexById;

    // Layout view ids mapped to their binding indices
    static {
        indexById = new SparseIntArray();
        indexById.put(2131362534, 1);
        indexById.put(2131362536, 2);
        indexById.put(2131362576, 3);
        indexById.put(2131362533, 4);
        indexById.put(2131362535, 5);
        indexById.put(2131362537, 6);
    }


    public ItemCardBinding(View root) {
        // Seven slots: 0 for the root and 1 to 6 for the entries in indexById. Slots 1 to 3 are
        // mapped but not kept in any field.
        this(root, BindingMapper.mapBindings(root, 7, null, indexById));
    }

    // Receives the views mapped from the layout before the superclass constructor runs
    private ItemCardBinding(View root, Object[] bindings) {
        // Example: the view whose id maps to 4 becomes the first TextView. Each cast throws if the
        // mapped view is not a TextView.
        super(null, root, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is cast only to clear its tag and is not stored in a field here.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localField, int index, Object obj) {
        return false;
    }


}
