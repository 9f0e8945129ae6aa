/*
 * Fills the views of DialogBindingBase from a five-slot array returned by mapBindings and keeps
 * slot 0 as rootLayout. None of its binding methods carry values. invalidateAll sets the flags to
 * 1 and requests a rebind, and executeBindings only resets them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public final class ButtonFrameBinding extends DialogBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootLayout;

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
        // Keys map to slots 1 to 4, and slot 0 is read separately as rootLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362635, 1);
        sViewsWithIds.put(2131362901, 2);
        sViewsWithIds.put(2131363514, 3);
        sViewsWithIds.put(2131363515, 4);
    }

    public ButtonFrameBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 5, null, sViewsWithIds));
    }

    private ButtonFrameBinding(View view, Object[] objArr) {
        // Slot 1 is passed as the TextView, slots 2 and 3 as the two buttons, and the last
        // argument is null.
        super(view, (TextView) objArr[1], (AppCompatButton) objArr[2], (AppCompatButton) objArr[3], null);
        // invalidateAll replaces this with 1 at the end of this constructor.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.rootLayout = frameLayout;
        // Clears the tag on the slot 0 layout before setRootTag receives the whole view.
        frameLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
