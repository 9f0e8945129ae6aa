/*
 * Binding for a toolbar with an icon and a title. When bit 1 or 2 is pending, executeBindings
 * writes null to the title through BindingAdapters.setText and passes null with iconView to
 * com.facebook.applinks.b_2.M. Since onFieldChange never marks anything dirty, this happens only
 * after invalidateAll sets bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.adapter.BindingAdapters;

public final class ToolbarBinding2 extends ImageTitleBinding2 {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131364702, 3);
    }

    /**
     * Takes views that have already been found and does not call invalidateAll, so dirtyFlags
     * stays 0 until something invalidates the binding.
     */
    public ToolbarBinding2(View view, ImageView imageView, TextView textView, Object obj) {
        super(view,
            imageView,
            textView,
            obj);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {

            BindingAdapters.setText(this.titleText, null);
            com.facebook.applinks.b_2.M(null, this.iconView);
        }
    }
}
