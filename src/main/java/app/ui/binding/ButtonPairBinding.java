/*
 * Maps a six-slot array from mapBindings onto TwoButtonBinding's two buttons, using the
 * sViewsWithIds2 table for slots 1 to 5. None of the binding methods move data. invalidateAll sets
 * the flags to 1 and requests a rebind, and executeBindings only resets them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ButtonPairBinding extends TwoButtonBinding {
    public static final SparseIntArray sViewsWithIds2;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, int i11, Object obj) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds2 = sparseIntArray;
        sparseIntArray.put(2131363593, 1);
        sViewsWithIds2.put(2131363541, 2);
        sViewsWithIds2.put(2131363580, 3);
        sViewsWithIds2.put(2131363621, 4);
        sViewsWithIds2.put(2131363620, 5);
    }

    public ButtonPairBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 6, null, sViewsWithIds2));
    }

    private ButtonPairBinding(View view, Object[] objArr) {
        // The order is reversed here: slot 5 becomes positiveButton and slot 4 becomes
        // negativeButton, because TwoButtonBinding stores its first button as the positive one.
        // Swapping these two casts still compiles but exchanges the buttons.
        super(null, view, (AppCompatButton) objArr[5], (AppCompatButton) objArr[4]);
        // This -1 lasts only until invalidateAll below sets the flags to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
