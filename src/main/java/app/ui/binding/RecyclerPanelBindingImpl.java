/*
 * Binds a two-view panel: on a refresh it applies a color filter to the icon button and a theme
 * text color to the title, each with null arguments. onFieldChange always returns false, and
 * invalidateAll sets bit 2 (value 4).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;
import utils.ViewUtils;

public final class RecyclerPanelBindingImpl extends ImageTitleBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 7 covers bits 0 to 2. With the 4 written by invalidateAll, 4 & 7 = 4, so the styling
        // runs.
        if ((7 & dirtyFlags) != 0) {
            ViewUtils.applyButtonColorFilter((ImageButton) this.iconView, null, null);
            ViewUtils.setTextColorFromTheme(this.titleText, null, null);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362276, 3);
        sViewsWithIds.put(2131362245, 4);
        sViewsWithIds.put(2131362243, 5);
        sViewsWithIds.put(2131362247, 6);
        sViewsWithIds.put(2131362273, 7);
        sViewsWithIds.put(2131362249, 8);
    }

    public RecyclerPanelBindingImpl(View view) {
        this(view, BindingMapper.mapBindings(view, 9, null, sViewsWithIds));
    }

    private RecyclerPanelBindingImpl(View view, Object[] objArr) {
        // Slot 2 is cast to ImageButton and slot 1 to TextView; this constructor keeps nothing
        // from slots 3 to 8.
        super(null, view, (ImageButton) objArr[2], (TextView) objArr[1]);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
