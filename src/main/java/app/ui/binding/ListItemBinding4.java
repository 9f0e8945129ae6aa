/*
 * Binding for a static list item: slots 5 and 4 are handed to SimpleTextBinding as its two text
 * views. Nothing is observed, so executeBindings only clears the flags and invalidateAll marks the
 * binding pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListItemBinding4 extends SimpleTextBinding {

    /**
     * Maps ids to slots 1 to 5; slots 4 and 5 are the two text views passed to the superclass.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362552, 1);
        viewIndexes.put(2131362553, 2);
        viewIndexes.put(2131362572, 3);
        viewIndexes.put(2131362545, 4);
        viewIndexes.put(2131362544, 5);
    }

    public ListItemBinding4(View view) {
        this(view, mapBindings(view, 6, null, viewIndexes));
    }

    private ListItemBinding4(View view, Object[] views) {
        // Slot 5 becomes crastinationQ6SecondText and slot 4 becomes crastinationQ6firstText.
        super(null, view, (TextView) views[5], (TextView) views[4]);

        ((ConstraintLayout) views[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Only this value is set, and any nonzero value counts as pending.
            dirtyFlags = 2L;
        }

        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        return false;
    }

    /**
     * Although it is declared last, this initializer runs right after super() returns, before the
     * constructor body, so invalidateAll then overwrites the -1 with 2.
     */
    public long dirtyFlags = -1L;
}
