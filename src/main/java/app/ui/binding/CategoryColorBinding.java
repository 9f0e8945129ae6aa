/*
 * Binds a Category row. Each executeBindings pass snapshots and clears dirtyFlags under the lock,
 * writes the category's title into titleText, and applies a text colour through
 * GraphResponseHelper from the category's colour string and colorValue. dirtyFlags starts at 0 and
 * no constructor sets it, so nothing is pending until invalidateAll sets 4 and runs pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.adapter.BindingAdapters;
import app.color.GraphResponseHelper;

import com.brivotra.android.milestone.model.Category;

public final class CategoryColorBinding extends CategoryItemBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362267, 2);
        sViewsWithIds.put(2131362260, 3);
    }

    public CategoryColorBinding(View view, ImageView iconImage, TextView titleText, Object obj) {
        super(view, iconImage, titleText, obj);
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
        long flags;
        String title;
        String stringColor;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Category category = this.category;
        String colorValue = this.colorValue;
        // Bits 1, 2 and 4 gate the colour, and only bits 1 and 4 gate the title. With flags 2, 2 &
        // 7 = 2 recolours the text while 2 & 5 = 0 leaves the title untouched. invalidateAll's 4
        // passes both tests. A null category still reaches both calls, as null values.
        long changedFlags = 7L & flags;
        if (changedFlags != 0L) {
            title = ((flags & 5L) == 0L || category == null) ? null : category.getTitle();
            if (category != null) {
                stringColor = category.getColor();
            } else {
                stringColor = null;
            }
        } else {
            stringColor = null;
            title = null;
        }
        if ((5L & flags) != 0L) {
            BindingAdapters.setText(this.titleText, title);
        }
        if (changedFlags != 0L) {
            GraphResponseHelper.setTextColorForType(this.titleText, stringColor, colorValue);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        executePendingBindings();
    }
}
