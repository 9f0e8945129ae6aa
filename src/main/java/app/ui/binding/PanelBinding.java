/*
 * Binding for a panel with a content frame, a label, an action button and a root ConstraintLayout,
 * all passed in and stored by the base class. No expression writes to a view: invalidateAll sets
 * bit 2 and requests a rebind, hasPendingBindings reports whether any flag is set, and
 * executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelBinding extends PanelBindingBase {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131363636, 1);
        viewIdToIndex.put(2131363634, 2);
        viewIdToIndex.put(2131363558, 3);
        viewIdToIndex.put(2131363556, 4);
        viewIdToIndex.put(2131363557, 5);
        viewIdToIndex.put(2131363635, 6);
    }

    /**
     * Unlike the bindings built from a single view, this constructor takes views that have already
     * been found and neither maps ids nor calls invalidateAll, so dirtyFlags starts at 0.
     */
    public PanelBinding(View view, FrameLayout frameLayout, TextView textView, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, Object obj) {
        super(view,
            frameLayout,
            textView,
            appCompatButton,
            constraintLayout,
            obj);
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
