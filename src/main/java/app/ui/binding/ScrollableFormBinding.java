/*
 * Maps a ScrollView root and seven more slots, passing slot 5 to the base as the save button and
 * slot 7 as the RecyclerView. It binds no data. executeBindings only clears the flags, and
 * invalidateAll, run once by the constructor, sets bit 1 and asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public final class ScrollableFormBinding extends ActionPlanBindingBase {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows the value to 2.
     */
    public long dirtyFlags = -1;

    static {
        // These seven entries fill slots 1 to 7 of the 8 counted, leaving slot 0 for the root
        // ScrollView.
        VIEWS.put(2131364504, 1);
        VIEWS.put(2131364506, 2);
        VIEWS.put(2131364488, 3);
        VIEWS.put(2131364486, 4);
        VIEWS.put(2131364485, 5);
        VIEWS.put(2131364487, 6);
        VIEWS.put(2131364505, 7);
    }

    public ScrollableFormBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 8, null, VIEWS));
    }

    private ScrollableFormBinding(View view, Object[] bindings) {
        // If either slot holds another view type, the cast throws ClassCastException during
        // construction.
        super(null, view, ((AppCompatButton) bindings[5]), ((RecyclerView) bindings[7]));
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }
}
