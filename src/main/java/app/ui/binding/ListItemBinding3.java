/*
 * Fills a list item's reminderTitle with a formatted string built from the controller's name
 * holder. This constructor does not look up views itself; it receives ready views and forwards
 * them to PanelBinding2. onFieldChange marks bit 0x1 when registered field 0 changes, and
 * invalidateAll sets bit 0x4. executeBindings snapshots and clears the flags, then rewrites the
 * title when any bit in 0x7 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.listeners.ItemViewModel;

public final class ListItemBinding3 extends PanelBinding2 {

    // =========================================================================
    // STATIC MAPPINGS
    // =========================================================================
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so nothing is pending until a
     * caller invalidates the binding or a change arrives.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131363590, 2);
        sViewsWithIds.put(2131363591, 3);
        sViewsWithIds.put(2131362941, 4);
        sViewsWithIds.put(2131362940, 5);
        sViewsWithIds.put(2131362939, 6);
        sViewsWithIds.put(2131363589, 7);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Only registered field 0 (the name holder) with field id 0 marks the title for rebinding.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================
    public ListItemBinding3(final View rootView, final FrameLayout frameLayout, final TextView labelView,
            final AppCompatButton button, final ConstraintLayout layout, final Object component) {
        super(rootView, frameLayout, labelView, button, layout, component);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemViewModel controller = this.mController;
        String d = null;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            final f0_2 liveData;
            if (controller != null) {
                liveData = controller.getName();
            }
            else {
                liveData = null;
            }
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                d = (String) liveData.d();
            }
            // The name, which may be null, fills the format arguments of the string resource, so
            // the formatted text is still written when no controller is set.
            d = this.reminderTitle.getResources().getString(2132018400, d);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            BindingAdapters.setText(this.reminderTitle, d);
        }
    }
}
