/*
 * Fills ToolbarImageBinding's image, title and toolbar from a six-slot mapBindings array and then
 * marks the binding dirty. No data reaches the views: executeBindings only resets the flags that
 * invalidateAll sets to 2, and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class FragmentToolbarBinding extends ToolbarImageBinding {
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
        // Keys map to slots 1 to 5. Slot 0 falls outside the table and is read as the
        // ConstraintLayout whose tag the constructor clears.
        sparseIntArray.put(2131362578, 1);
        sViewsWithIds.put(2131362573, 2);
        sViewsWithIds.put(2131362577, 3);
        sViewsWithIds.put(2131362527, 4);
        sViewsWithIds.put(2131362574, 5);
    }

    public FragmentToolbarBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 6, null, sViewsWithIds));
    }

    private FragmentToolbarBinding(View view, Object[] objArr) {
        // Slot 2 becomes iconView, slot 5 becomes titleText and slot 1 becomes toolbar.
        super(null, view, (ImageView) objArr[2], (TextView) objArr[5], (Toolbar) objArr[1]);
        // invalidateAll immediately replaces this -1 with 2, so hasPendingBindings returns true
        // right after construction.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
