/*
 * Maps a layout into thirteen slots and passes the ImageButton, ImageView, RecyclerView and
 * AppCompatButton from slots 12, 2, 11 and 4 to ListToolbarBinding. The other slot views are cast
 * and dropped, and the root's tag is cleared. No data is bound: executeBindings only clears
 * dirtyFlags, and onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public final class ToolbarListBinding2 extends ListToolbarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true until executeBindings first
     * clears it.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362718, 1);
        sViewsWithIds.put(2131362704, 2);
        sViewsWithIds.put(2131362717, 3);
        sViewsWithIds.put(2131363998, 4);
        sViewsWithIds.put(2131362715, 5);
        sViewsWithIds.put(2131362708, 6);
        sViewsWithIds.put(2131362716, 7);
        sViewsWithIds.put(2131362711, 8);
        sViewsWithIds.put(2131362707, 9);
        sViewsWithIds.put(2131362705, 10);
        sViewsWithIds.put(2131362712, 11);
        sViewsWithIds.put(2131362703, 12);
    }

    public ToolbarListBinding2(View view) {
        // 13 covers slots 0 to 12; each of 1 to 12 has an entry in sViewsWithIds, while slot 0 is
        // read as the root ConstraintLayout.
        this(view, BindingMapper.mapBindings(view, 13, null, sViewsWithIds));
    }

    private ToolbarListBinding2(View view, Object[] bindings) {
        super(null, view, (ImageButton) bindings[12], (ImageView) bindings[2], (RecyclerView) bindings[11], (AppCompatButton) bindings[4]);
        // Views that this binding does not keep are still type-checked.
        TextView.class.cast(bindings[10]);
        // A null slot passes Class.cast, but a view of another class throws ClassCastException, so
        // a layout whose views changed class fails at construction.
        TextView.class.cast(bindings[9]);
        ConstraintLayout.class.cast(bindings[6]);
        TextView.class.cast(bindings[8]);
        NestedScrollView.class.cast(bindings[5]);
        TextView.class.cast(bindings[7]);
        TextView.class.cast(bindings[3]);
        Toolbar.class.cast(bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending, and executeBindings ignores the bits.
            this.dirtyFlags = 2L;
        }
        executePendingBindings();
    }
}
