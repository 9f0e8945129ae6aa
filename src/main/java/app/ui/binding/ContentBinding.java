/*
 * Maps seven slots of a layout whose root is a ConstraintLayout and passes slots 5 and 6, cast to
 * AppCompatButton, to the base. No expression reads data. executeBindings only clears the flags,
 * and invalidateAll, called once from the constructor, sets bit 0 and asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ContentBinding extends BaseDialogButtonsBinding {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // These six entries place slots 1 to 6, and with a count of 7, slot 0 is left for the root
        // ConstraintLayout.
        VIEWS.put(2131363005, 1);
        VIEWS.put(2131363002, 2);
        VIEWS.put(2131363004, 3);
        VIEWS.put(2131363001, 4);
        VIEWS.put(2131363000, 5);
        VIEWS.put(2131363003, 6);
    }

    public ContentBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 7, null, VIEWS));
    }

    private ContentBinding(View root, Object[] bindings) {
        // Slot 5 is passed first and slot 6 second, and the base's parameter order decides which
        // button each one becomes.
        super(null, root, ((AppCompatButton) bindings[5]), ((AppCompatButton) bindings[6]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            // This sets bit 0 where the row bindings use bit 1; executeBindings tests no mask
            // here, so any non-zero value is enough.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }
}
