/*
 * Binding whose only kept view is the root FrameLayout. The view tree is mapped into four slots,
 * the two AppCompatButtons and the TextView are cast and dropped, and the root's tag is cleared.
 * No data is bound: executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public final class FrameItemBinding extends ViewBindingBase {
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * -1 sets every bit, so a pending binding is reported until executeBindings runs.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        idIndexMap.put(2131364737, 1);
        idIndexMap.put(2131362636, 2);
        idIndexMap.put(2131362637, 3);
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public FrameItemBinding(View view) {
        // 4 covers slots 0 to 3; slot 0, absent from idIndexMap, is the root FrameLayout.
        this(view, BindingMapper.mapBindings(view, 4, null, idIndexMap));
    }

    private FrameItemBinding(View view, Object[] bindings) {
        // null goes where the other bindings here pass obj, since this constructor takes none.
        super(view, 0, null);
        // Views that this binding does not keep are still type-checked.
        AppCompatButton.class.cast(bindings[2]);
        AppCompatButton.class.cast(bindings[3]);
        TextView.class.cast(bindings[1]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        executePendingBindings();
    }
}
