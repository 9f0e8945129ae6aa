/*
 * Binds one external calendar item's account name into a title TextView. The constructor gives
 * slot 1's TextView and slot 2's RecyclerView to ExternalEventsBinding. invalidateAll sets bit 2,
 * so the first executeBindings pass writes the text. That pass reads the inherited item, and a
 * null item yields a null text.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

import com.brivotra.android.milestone.model.ExternalCalendarItem;

public final class ExternalEventBinding extends ExternalEventsBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Only slot 2 is listed, while the constructor also reads slots 0 and 1.
        viewIdMap.put(2131362997, 2);
    }

    public ExternalEventBinding(View root) {
        this(root, binding.BindingMapper.mapBindings(root, 3, null, viewIdMap));
    }
    private ExternalEventBinding(View root, Object[] bindings) {
        super(root
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , null
            );
        this.titleView.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout old0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        old0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String eventAccountName = null;
        ExternalCalendarItem event = item;

        // The mask 0x3 covers both low bits, so the 0x2 from invalidateAll reruns this step. For a
        // null item, eventAccountName stays null and setText receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (event != null) {
                    eventAccountName = event.getAccountName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.adapter.BindingAdapters.setText(this.titleView, eventAccountName);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
