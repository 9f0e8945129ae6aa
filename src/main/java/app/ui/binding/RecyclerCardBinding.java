/*
 * Binds a card with an icon button and a title, both taken from a 9-slot view array. During each
 * pass that selects them, it applies a color filter and a theme text color and sets the title
 * text. All three calls pass null values, so the result does not depend on any field. Only
 * invalidateAll raises a bit in this class, and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;
import utils.ViewUtils;

public final class RecyclerCardBinding extends ImageTitleBinding2 {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0l;
        }

        // Mask 7 spans bits 0 to 2, and mask 5 only bits 0 and 2. invalidateAll sets 4, so 4 & 7
        // and 4 & 5 are both nonzero, and the colors and text are all applied.
        if ((dirty & 0x7l) != 0l) {
            ViewUtils.applyButtonColorFilter((ImageButton) iconView, null, null);
            ViewUtils.setTextColorFromTheme(titleText, null, null);
        }

        if ((dirty & 0x5l) != 0l) {
            BindingAdapters.setText(titleText, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean dirty = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                dirty = true;
            }
        }
        return dirty;
    }

    public RecyclerCardBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 9, null, sViewsWithIds));
    }

    private RecyclerCardBinding(View root, Object[] bindings) {
        // Slot 2 becomes the icon and slot 1 the title. Slots 3 to 8 are listed by id in the
        // static block.
        super(null, root, (ImageButton) bindings[2], (TextView) bindings[1]);

        mDirtyFlags = -1;
        ((ImageButton) iconView).setTag(null);
        titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362276, 3);
        sViewsWithIds.put(2131362245, 4);
        sViewsWithIds.put(2131362243, 5);
        sViewsWithIds.put(2131362247, 6);
        sViewsWithIds.put(2131362273, 7);
        sViewsWithIds.put(2131362249, 8);
    }
}
