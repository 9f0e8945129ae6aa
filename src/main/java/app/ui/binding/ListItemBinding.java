/*
 * A binding with no data expressions on top of ListItemBindingBase. The caller passes in the root,
 * button, image, title and list ready-made, so no slot mapping happens here. executeBindings only
 * clears the flags, and onFieldChange reports every notification as unhandled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding extends ListItemBindingBase {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    /**
     * The flags start at zero and the constructor does not invalidate, so nothing is pending until
     * invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    static {
        VIEWS.put(2131364274, 1);
        VIEWS.put(2131364270, 2);
        VIEWS.put(2131364273, 3);
        VIEWS.put(2131364269, 4);
        VIEWS.put(2131364272, 5);
        VIEWS.put(2131364271, 6);
    }

    public ListItemBinding(Object obj, View view, ConstraintLayout rootLayout, AppCompatButton rightBtn, ImageView leftImg, TextView title, RecyclerView list) {
        // rightBtn, leftImg and list become the base's lanbeRaAllReadBtn, lanbeRaBackBtn and
        // recyclerView.
        super(obj, view, rootLayout, rightBtn, leftImg, title, list);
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
            // This overwrites the flags; any non-zero value makes hasPendingBindings true.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }
}
