/*
 * Binding for a layout with a root ConstraintLayout and a title TextView. Any pass that finds bit
 * 1 or 2 pending writes null to the title through BindingAdapters.setText. invalidateAll sets bit
 * 2 and requests a rebind, and onFieldChange never marks anything dirty, so the title is rewritten
 * only after an invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.BindingAdapters;

public final class ImageTitleBinding extends TextOnlyBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131363419, 2);
        viewIdToIndex.put(2131363420, 3);
    }

    public ImageTitleBinding(View view) {
        // In the 4-slot array, slot 0 is the root layout and slot 1 the title.
        this(view, mapBindings(view, 4, null, viewIdToIndex));
    }

    private ImageTitleBinding(View view, Object[] bindings) {
        super(null,
            view,
            (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 matches bits 1 and 2; after invalidateAll the flags are 2, and 2 & 3 = 2, so the
        // null text is written.
        if ((dirtyFlags & 3) != 0) {

            BindingAdapters.setText(this.title, null);
        }
    }
}
