/*
 * Maps a layout into six slots, hands the TextViews in slots 5 and 4 to CounterBinding, casts the
 * other slot views and drops them, and clears the root's tag. No data is bound: executeBindings
 * only clears dirtyFlags, and onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class CounterItemBinding extends CounterBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true until executeBindings first
     * clears it.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362579, 1);
        sViewsWithIds.put(2131362580, 2);
        sViewsWithIds.put(2131362572, 3);
        sViewsWithIds.put(2131362530, 4);
        sViewsWithIds.put(2131362529, 5);
    }

    public CounterItemBinding(View view) {
        // 6 covers slots 0 to 5; slot 0, which has no entry in sViewsWithIds, is read as the root
        // ConstraintLayout.
        this(view, BindingMapper.mapBindings(view, 6, null, sViewsWithIds));
    }

    private CounterItemBinding(View view, Object[] bindings) {
        // crastinationQ10SecondText comes from slot 5 and crastinationQ10firstText from slot 4, the
        // reverse of key order. The other slots are only type-checked.
        super(null, view, (TextView) bindings[5], (TextView) bindings[4]);
        // Views that this binding does not keep are still type-checked.
        ConstraintLayout.class.cast(bindings[3]);
        // Class.cast accepts null, so an empty slot passes, but a view of another class throws
        // ClassCastException during construction.
        ImageView.class.cast(bindings[1]);
        TextView.class.cast(bindings[2]);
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
