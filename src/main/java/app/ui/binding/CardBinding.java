/*
 * Wires a card layout's views into DualTextBinding and tracks whether a rebind is pending in one
 * flag word. The constructor resolves the views through BindingMapper, passes two TextViews to the
 * superclass and then calls invalidateAll. executeBindings only clears the flags, because this
 * class writes no values into views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class CardBinding extends DualTextBinding {

    // =========================================================================
    // STATIC MAPPINGS
    // =========================================================================
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit reads as set until the constructor's invalidateAll replaces it
     * with 2.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362525, 1);
        sViewsWithIds.put(2131362526, 2);
        sViewsWithIds.put(2131362572, 3);
        sViewsWithIds.put(2131362532, 4);
        sViewsWithIds.put(2131362531, 5);
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================
    public CardBinding(final View rootView) {
        // Six slots: index 0 plus the five ids mapped in sViewsWithIds.
        this(rootView, BindingMapper.mapBindings(rootView, 6, null, CardBinding.sViewsWithIds));
    }

    private CardBinding(final View rootView, final Object[] resultSet) {
        // Slot 5 is passed first and slot 4 second; swapping them would swap the two TextViews the
        // superclass receives.
        super(null, rootView, (TextView) resultSet[5],
                (TextView) resultSet[4]);
        ((ConstraintLayout) resultSet[0]).setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Once this is 0, hasPendingBindings reports false until invalidateAll runs again.
            this.dirtyFlags = 0L;
        }
    }
}
