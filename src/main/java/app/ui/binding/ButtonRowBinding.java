/*
 * Maps a static row layout into the DialogActionBinding fields: two buttons, an image and two text
 * views. It observes no data, so executeBindings only clears dirtyFlags and invalidateAll only
 * marks the binding pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding extends DialogActionBinding {

    /**
     * Slots 1 to 5 are keyed by id, and slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131363500, 1);
        viewIndexes.put(2131363499, 2);
        viewIndexes.put(2131363497, 3);
        viewIndexes.put(2131363496, 4);
        viewIndexes.put(2131363498, 5);
    }

    public ButtonRowBinding(View view) {
        this(view, mapBindings(view, 6, null, viewIndexes));
    }

    private ButtonRowBinding(View view, Object[] views) {
        // views[4] and views[5] become primaryButton and secondaryButton, views[3] iconView,
        // views[2] titleView and views[1] subtitleView.
        super(null, view, (AppCompatButton) views[4], (ImageView) views[3], (AppCompatButton) views[5], (TextView) views[2], (TextView) views[1]);

        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
        return;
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
            dirtyFlags = 1;
        }

        requestRebind();
        return;
    }

    /**
     * No LiveData is registered, so no change is reported.
     */
    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        return false;
    }
}
