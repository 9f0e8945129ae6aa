/*
 * Binding for a scroll view that holds an image and a text. The constructor maps three slots,
 * casts slots 1 and 2 to the base's views, clears the root tag and calls invalidateAll(). No value
 * is bound, so the flag methods only track whether a pass is still due.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollContentBinding extends ImageTextRowBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362173, 1);
        VIEW_IDS.put(2131362178, 2);
    }

    /**
     * The constructor's invalidateAll() turns this -1 into 0x2. Either value makes
     * hasPendingBindings() report true until executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public ScrollContentBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 3, null, VIEW_IDS));
    }

    private ScrollContentBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], null);
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
     * No fields are bound. executeBindings() only clears flags, so hasPendingBindings() stops reporting pending.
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
}
