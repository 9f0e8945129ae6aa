/*
 * Binds a category row's title text and title color from the item and colorName fields of its base
 * class. It redoes only the parts whose dirty bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.R;
import com.brivotra.android.milestone.model.Category;

import app.binding.adapter.BindingAdapters;
import app.color.GraphResponseHelper;

public final class CategoryItemBinding5 extends CategoryBaseBinding {

    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_TO_INDEX.put(R.id.category_icon, 2);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags under the lock. A change that arrives while binding then
        // marks new bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Category item = this.item;
        String colorName = this.colorName;

        String colorValue = null;
        String titleValue = null;

        // Bits 1 and 4 refresh the title, and any of bits 1, 2 and 4 refresh the color;
        // invalidateAll sets 4, so both run. With flags 2 the title is left as is, and only
        // setTextColorForType runs, with the item's color and colorName.
        long filter = 7L & dirtyFlags;
        if (filter != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                if (item != null) {
                    titleValue = item.getTitle();
                }
            }
            if (item != null) {
                colorValue = item.getColor();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(titleView, titleValue);
        }
        if (filter != 0L) {
            GraphResponseHelper.setTextColorForType(titleView, colorValue, colorName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object observable) {
        // Nothing here is observed, so no field change dirties the binding.
        return false;
    }

    public CategoryItemBinding5(View root, ImageView categoryIcon, TextView titleView, Object component) {
        super(
                root,
                categoryIcon,
                titleView,
                component
        );
    }
}
