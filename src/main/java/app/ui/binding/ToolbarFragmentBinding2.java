/*
 * Concrete toolbar binding: it maps the inflated view into six slots, hands four of them to
 * ToolbarBinding3 and binds no data, so its bind pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarFragmentBinding2 extends ToolbarBinding3 {

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131364125, 1);
        viewIndexes.put(2131364024, 2);
        viewIndexes.put(2131364124, 3);
        viewIndexes.put(2131364042, 4);
        viewIndexes.put(2131364036, 5);
    }

    public ToolbarFragmentBinding2(View view) {
        this(view, mapBindings(view, 6, null, viewIndexes));
    }

    private ToolbarFragmentBinding2(View view, Object[] views) {
        // views[2] becomes backButton, views[4] actionButton, views[3] titleView and views[1]
        // toolbar; slot 5 is mapped but not passed on.
        super(null, view, (ImageButton) views[2], (AppCompatButton) views[4], (TextView) views[3], (Toolbar) views[1]);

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
            dirtyFlags = 2;
        }

        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        return false;
    }

    /**
     * The initializer runs before the constructor body, so invalidateAll overwrites the -1 with 2.
     */
    public long dirtyFlags = -1L;
}
