/*
 * Binds a category row from this.category together with this.label. executeBindings() takes the
 * flags and clears them under the lock. Any bit in 0x7 reads the category's colour and passes it,
 * with the label, to the two ViewUtils calls for moreButton and countText. Bits in 0x5 also read
 * the title and pass it to f3.f_2.w with countText. onFieldChange() returns false for every
 * change, so the flags are set through invalidateAll() rather than by watched fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import utils.ViewUtils;
import com.brivotra.android.milestone.model.Category;

public final class CategoryItemBinding4 extends CategoryItemBinding3 {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Has no initializer, unlike the -1 start used elsewhere, so it holds 0 until invalidateAll()
     * or a caller sets it.
     */
    public long dirtyFlags;

    /**
     * A full rebind sets bit 0x4, which lies in both masks executeBindings() tests, so every view below is
     * refreshed.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Category Category = this.category;
        java.lang.String Colorcolor = this.label;
        java.lang.String CategorytitleColor = null;
        java.lang.String androidStringEmptyCTitle = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after invalidateAll() the flags are 0x4. Both 0x4 & 0x7 and 0x4 & 0x5 are
            // non-zero, so the title and the colour are both read. A flag of 0x2 alone would pass
            // 0x7 but not 0x5, which refreshes the colours and leaves the title text untouched.
            if((dirtyFlags & 0x5L) != 0) {
                if(Category != null) {
                    androidStringEmptyCTitle = Category.getTitle();
                }
            }
            // A null category passes a null colour, alongside this.label, to both ViewUtils calls.
            if (Category != null) {
                CategorytitleColor = Category.getColor();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtils.applyButtonColorFilter(this.moreButton, CategorytitleColor, Colorcolor);
            ViewUtils.setTextColorFromTheme(this.countText, CategorytitleColor, Colorcolor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            f3.f_2.w(this.countText, androidStringEmptyCTitle);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

 
    public CategoryItemBinding4(
            Object bindingComponent, 
            android.view.View root,
            android.widget.ImageView arrowImage, 
            android.widget.ImageView captionImage, 
            android.widget.TextView categoryTitle,
            androidx.recyclerview.widget.RecyclerView companiesRecycler,
            android.widget.ImageButton moreButton,
            android.widget.TextView subtitleText,    
            android.widget.TextView countText) {
        // Every view is passed on unchanged in the same order to CategoryItemBinding3, which owns
        // the view fields used above.
        super(bindingComponent, root, arrowImage,  captionImage, categoryTitle, companiesRecycler, moreButton, subtitleText,countText );
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362276, 3);
        VIEW_IDS.put(2131362245, 4);
        VIEW_IDS.put(2131362243, 5);
        VIEW_IDS.put(2131362247, 6);
        VIEW_IDS.put(2131362273, 7);
        VIEW_IDS.put(2131362249, 8);
    }
 
}
