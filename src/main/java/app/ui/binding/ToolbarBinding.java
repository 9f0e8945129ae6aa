/*
 * Maps eleven slots over a ConstraintLayout root, keeps no view references and binds no data, so
 * the base receives only the root view. executeBindings clears the flags, and invalidateAll, run
 * by the constructor, sets bit 0 and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ToolbarBinding extends ViewBindingBase {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // The ten entries cover slots 1 to 10, and the root is read back from slot 0.
        VIEWS.put(2131362046, 1);
        VIEWS.put(2131362044, 2);
        VIEWS.put(2131363518, 3);
        VIEWS.put(2131362045, 4);
        VIEWS.put(2131363517, 5);
        VIEWS.put(2131363694, 6);
        VIEWS.put(2131362932, 7);
        VIEWS.put(2131363724, 8);
        VIEWS.put(2131362774, 9);
        VIEWS.put(2131364223, 10);
    }

    public ToolbarBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 11, null, VIEWS));
    }

    private ToolbarBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // No mask is tested, so bit 0 is enough to make hasPendingBindings true.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }
}
