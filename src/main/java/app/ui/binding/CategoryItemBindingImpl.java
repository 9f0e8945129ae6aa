/*
 * Fills a category row's count view from the bound Category and note. invalidateAll sets bit 4 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads the
 * title and colour, and writes both to countView. The views come in through the constructor rather
 * than from a slot array.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.Category;

import app.color.GraphResponseHelper;

public final class CategoryItemBindingImpl extends CategoryItemBinding {
    public static final SparseIntArray viewIndexes;

    /**
     * Starts at 0; hasPendingBindings reports true for any non-zero value.
     */
    public long dirtyFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131363022, 2);
        viewIndexes.put(2131362694, 3);
        viewIndexes.put(2131362688, 4);
        viewIndexes.put(2131362693, 5);
        viewIndexes.put(2131362681, 6);
        viewIndexes.put(2131362701, 7);
        viewIndexes.put(2131362695, 8);
    }

    public CategoryItemBindingImpl(Object _bindingComponent, View _root, ImageView iconView0,
                                   TextView titleView, ImageView iconView10,
                                   CheckBox selectCheck, TextView countView, CheckBox starCheck) {
        super(_bindingComponent, _root, iconView0, titleView, iconView10, selectCheck, countView, starCheck);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public void executeBindings() {

        long dirtyFields = 0L;
        String color = null;
        Category category = null;
        String note = null;
        String category2 = null;

        synchronized (this) {
            dirtyFields = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        category = this.mCategory;
        note = this.mNote;
        // Mask 5 covers bits 1 and 4 for the title, and mask 7 covers bits 1, 2 and 4 for the
        // colour. Example: after invalidateAll the flags are 4, so 4 & 5 and 4 & 7 are both
        // non-zero and both writes run. A flag of 2 alone would apply only the colour.
        long v1 = dirtyFields & 7L;

        if (v1 != 0L) {

            if ((dirtyFields & 5L) != 0L) {

                // A null category leaves both title and colour null, and those nulls are still
                // passed on below.
                if (category != null)
                    category2 = category.getTitle();
            }
            if (category != null)
                color = category.getColor();
        }
        if (((dirtyFields & 5L) != 0L)) {
            f3.f_2.w(this.countView, category2);
        }
        if ((dirtyFields & 7L) != 0L) {
            GraphResponseHelper.setTextColorForType(this.countView, color, note);
        }
    }
}
