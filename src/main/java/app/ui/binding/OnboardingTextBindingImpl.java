/*
 * Binds a ConstraintLayout whose six slots come from a five-key map. Only slots 4 and 5 are kept,
 * as the two text views, and nothing else is bound. The dirty flag only records a pending pass:
 * invalidateAll sets it to 2, executeBindings clears it, and onFieldChange never sets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class OnboardingTextBindingImpl extends OnboardingTextBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131362568, 1);
        sparseIntArray.put(2131362569, 2);
        sparseIntArray.put(2131362572, 3);
        sparseIntArray.put(2131362551, 4);
        sparseIntArray.put(2131362550, 5);
    }

    public OnboardingTextBindingImpl(View view) {
        // The 6 is one more than the highest slot in the map, leaving slot 0 for the root that the
        // constructor casts to ConstraintLayout.
        this((Object) null, view, BindingMapper.mapBindings(view, 6, (IncludedLayouts) null, VIEW_ID_MAP));
    }

    private OnboardingTextBindingImpl(Object obj, View view, Object[] objArr) {
        // Slot 5 becomes crastinationQ9SecondText and slot 4 becomes crastinationQ9firstText, the
        // reverse of their slot order.
        super((Object) null, view, (TextView) objArr[5], (TextView) objArr[4]);

        // The -1 gives way to 2 when invalidateAll runs at the end of the constructor, so
        // hasPendingBindings is true until the first pass.
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
