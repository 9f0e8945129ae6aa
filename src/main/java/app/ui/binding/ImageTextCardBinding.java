/*
 * Binding for a card layout whose two TextViews come from slots 4 and 5 of the mapped views. It
 * binds no data, so its only state is dirtyFlags, which invalidateAll sets to 2 and
 * executeBindings clears without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextCardBinding extends TwoTextBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131362519, 1);
        viewIdToIndex.put(2131362520, 2);
        viewIdToIndex.put(2131362572, 3);
        viewIdToIndex.put(2131362540, 4);
        viewIdToIndex.put(2131362541, 5);
    }

    public ImageTextCardBinding(View view) {
        // mapBindings fills a 6-slot array using viewIdToIndex; slot 0 must be a ConstraintLayout
        // or the cast in the private constructor fails.
        this(view, mapBindings(view, 6, null, viewIdToIndex));
    }

    private ImageTextCardBinding(View view, Object[] bindings) {
        super(null,
            view,
            (TextView) bindings[4],
            (TextView) bindings[5]);
        // The invalidateAll call that ends the constructor replaces -1 with 2, leaving only bit 2
        // pending.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
