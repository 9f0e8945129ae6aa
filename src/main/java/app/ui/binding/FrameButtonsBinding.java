/*
 * Concrete binding for the dual-button layout. The view tree is mapped into six slots by
 * indexById. Slots 3 and 4 become the left and right action buttons of DualButtonBinding2, and
 * slot 0 is kept as the FrameLayout root. A rebind is then requested. invalidateAll sets the dirty
 * flag, executeBindings clears it and hasPendingBindings reads it, each under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public final class FrameButtonsBinding extends DualButtonBinding2 {
    /**
     * Every bit is set at first, then the constructor's invalidateAll changes the value to 2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout root;
    public static final SparseIntArray indexById;

    // Layout view ids mapped to their binding indices
    static {
        indexById = new SparseIntArray();
        indexById.put(2131363494, 1);
        indexById.put(2131363495, 2);
        indexById.put(2131363492, 3);
        indexById.put(2131363493, 4);
        indexById.put(2131363491, 5);
    }


    public FrameButtonsBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 6, null, indexById));
    }

    // Receives the views mapped from the layout before the superclass constructor runs
    private FrameButtonsBinding(View root, Object[] bindings) {
        // Example: a view whose id maps to 3 in indexById lands in bindings[3] and becomes
        // leftAction. The cast throws if that view is not an AppCompatButton.
        super(null, root, (AppCompatButton) bindings[3], (AppCompatButton) bindings[4]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // The root is stored and its tag cleared before setRootTag and invalidateAll run.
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
