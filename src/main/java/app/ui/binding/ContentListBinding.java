/*
 * Binding for a list screen made of a ConstraintLayout and a RecyclerView, which the caller passes
 * in already found. It binds no data, so its bind pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ContentListBinding extends RecyclerListBinding {

    /**
     * Maps view ids to slots 1 to 7.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362850, 1);
        viewIndexes.put(2131362844, 2);
        viewIndexes.put(2131362839, 3);
        viewIndexes.put(2131362840, 4);
        viewIndexes.put(2131362841, 5);
        viewIndexes.put(2131362838, 6);
        viewIndexes.put(2131362848, 7);
    }

    public ContentListBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout, RecyclerView listRecyclerView) {

        // The views arrive as arguments, so nothing is looked up through viewIndexes in this
        // constructor.
        super(bindingComponent, view, constraintLayout, listRecyclerView);

        return;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings
            // clears it.
            dirtyFlags = 1;
        }

        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        return false;
    }

    /**
     * Defaults to 0, so hasPendingBindings is false until invalidateAll sets bit 1.
     */
    public long dirtyFlags;
}
