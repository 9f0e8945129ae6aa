/*
 * Wraps a layout whose root is a FrameLayout. The constructor maps the view tree into a six-slot
 * array using indexById, keeps slot 0 as the root, clears its tag and requests a first rebind. The
 * only shared state is dirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import binding.BindingMapper;

public final class ButtonPanelBinding extends ViewBindingBase {
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout root;
    public static final SparseIntArray indexById;

    // Layout view ids mapped to their binding indices
    static {
        indexById = new SparseIntArray();
        indexById.put(2131364220, 1);
        indexById.put(2131364219, 2);
        indexById.put(2131364222, 3);
        indexById.put(2131364218, 4);
        indexById.put(2131363999, 5);
    }

    public ButtonPanelBinding(View root) {
        // Six slots: index 0 holds the root and indices 1 to 5 hold the views whose ids appear in
        // indexById. Of these, only slot 0 is kept in a field.
        this(root, BindingMapper.mapBindings(root, 6, null, indexById));
    }

    // Receives the views mapped from the layout before the superclass constructor runs
    private ButtonPanelBinding(View root, Object[] bindings) {
        super(root, 0, null);
        this.root = (FrameLayout) bindings[0];
        // The tag is cleared and setRootTag runs before invalidateAll, so the first rebind request
        // comes only after the root field is set.
        this.root.setTag(null);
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
        // Always false, whatever field or object is reported.
        return false;
    }

}
