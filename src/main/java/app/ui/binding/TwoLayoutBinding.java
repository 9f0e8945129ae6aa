/*
 * A concrete TwoPanelBinding whose executeBindings, unlike most bindings in this package, does
 * touch views. When a rebind runs with bit 1 or bit 2 set, it passes null to AppUtils and
 * BindingAdapters for the right panel, textView16 and subtitleText. Its constructor goes straight
 * to the ConstraintLayout overload of TwoPanelBinding, so rightPanel always holds a
 * ConstraintLayout. mDirtyFlags starts at 0, and only invalidateAll raises it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chatbot.network.AppUtils;
import app.binding.adapter.BindingAdapters;

public final class TwoLayoutBinding extends TwoPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j10;
        synchronized (this) {
            j10 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers bits 1 and 2. invalidateAll sets 2, so 2 & 3 = 2 and the block runs; with
        // flags at 0 it is skipped.
        if ((j10 & 3) != 0) {
            // The cast holds because this class is built only through TwoPanelBinding's
            // ConstraintLayout constructor, which stores constraintLayout2 in rightPanel.
            AppUtils.INSTANCE.updateVisibility((ConstraintLayout) this.rightPanel, null);
            // Every value passed in this block is null, so each rebind applies the same null text
            // and null model to both TextViews.
            BindingAdapters.setTextIfChanged(this.textView16, null);
            AppUtils.INSTANCE.updateVisibility(this.textView16, null);
            AppUtils.INSTANCE.applyModelLayout(this.textView16, null);
            BindingAdapters.setTextIfChanged(this.subtitleText, null);
            AppUtils.INSTANCE.applyModelLayout(this.subtitleText, null);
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
        sparseIntArray.put(2131362353, 4);
        sViewsWithIds.put(2131362345, 5);
        sViewsWithIds.put(2131362366, 6);
        sViewsWithIds.put(2131362306, 7);
        sViewsWithIds.put(2131362302, 8);
        sViewsWithIds.put(2131362303, 9);
        sViewsWithIds.put(2131362304, 10);
        sViewsWithIds.put(2131362305, 11);
        sViewsWithIds.put(2131362300, 12);
        sViewsWithIds.put(2131362355, 13);
        sViewsWithIds.put(2131362319, 14);
        sViewsWithIds.put(2131362418, 15);
        sViewsWithIds.put(2131362301, 16);
        sViewsWithIds.put(2131362416, 17);
    }

    public TwoLayoutBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        super(obj, view, constraintLayout, constraintLayout2, textView, textView2);
    }
}
