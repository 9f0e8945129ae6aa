/*
 * Connects a layout rooted in a FrameLayout to DialogButtonsBinding. The public constructor has
 * BindingMapper.mapBindings fill four slots using viewIndexes. The private constructor casts those
 * slots into the base fields and keeps slot 0 as the root frame. The layout binds no variables, so
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonFrameBindingImpl extends DialogButtonsBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 1.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final static SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131364432, 1);
        viewIndexes.put(2131364434, 2);
        viewIndexes.put(2131364433, 3);
    }

    public ButtonFrameBindingImpl( View _root) {
        this(_root, BindingMapper.mapBindings(_root, 4, null, viewIndexes));
    }

    // Views resolved from the layout, indexed by their binding positions.
    private ButtonFrameBindingImpl(View _root, Object[] values) {
        // Slot 1 is the message, slot 3 becomes cancelButton and slot 2 becomes confirmButton,
        // which matches the order of the base constructor's parameters.
        super(_root, (TextView) values[1],
                (AppCompatButton) values[3]
                ,(AppCompatButton) values[2]
                , null);

        this.mboundView0 = ((FrameLayout) values[0]);
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }


    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
