/*
 * Binding for a toolbar layout with one image button, which it passes to ImageButtonBinding. The
 * constructor maps four slots, clears the root layout's tag and calls invalidateAll(). No value is
 * bound afterwards, so the dirty flag only records whether a pass is still due.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBinding4 extends ImageButtonBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1. The constructor's invalidateAll() sets it to 0x1, which is still non-zero, so
     * the binding stays pending until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131364123, 1);
        VIEW_IDS.put(2131364120, 2);
        VIEW_IDS.put(2131364122, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * Nothing is bound here. executeBindings() only clears flags, so hasPendingBindings() reports pending until it runs.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public ToolbarBinding4(View root) {
        this(root, BindingMapper.mapBindings(root, 4, null, VIEW_IDS));
    }

    private ToolbarBinding4(View root, Object[] bindings) {
        // Only slot 2 reaches the base class. VIEW_IDS assigns slots 1 to 3, and slot 0 is cast to
        // the ConstraintLayout whose tag is cleared.
        super(null, root, (ImageButton) bindings[2]);
        TextView textView = (TextView) bindings[3];
        Toolbar toolbar = (Toolbar) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
