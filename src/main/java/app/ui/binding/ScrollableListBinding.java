/*
 * Binds a scroll layout that has no expressions. The constructor maps three views from the root
 * and hands the list at slot 2 to RecyclerBinding, and executeBindings only clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.R;

import binding.BindingMapper;

public final class ScrollableListBinding extends RecyclerBinding {

    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
    /**
     * Starting at -1, with every bit set, makes hasPendingBindings true until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_TO_INDEX.put(R.id.scroll_root, 1);
        VIEW_ID_TO_INDEX.put(R.id.scroll_list, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object object) {
        return false;
    }

    public ScrollableListBinding(View root) {
        // mapBindings fills three slots: a ScrollView at 0, and scroll_root at 1 and scroll_list
        // at 2 as set in VIEW_ID_TO_INDEX.
        this(root, BindingMapper.mapBindings(root, 3, null, VIEW_ID_TO_INDEX));
    }

    private ScrollableListBinding(View root, Object[] binding) {
        super(
                null,
                root,
                (RecyclerView)binding[2]
        );
        ConstraintLayout editTitleRoot = (ConstraintLayout) binding[1];

        ((ScrollView) binding[0]).setTag(null);
        // Tagging the root and requesting a rebind finish setup, so the first pass clears the
        // initial flags.
        setRootTag(root);
        requestRebind();
    }
}
