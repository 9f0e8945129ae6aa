/*
 * Shows one name across ten icon views: whenever bit 0 or 1 is set, executeBindings hands the
 * current itemText, together with each icon, to h_2.B. The constructor takes the ten ImageViews
 * from an 11-slot array, clears their tags and the root's, and requests a first pass through
 * invalidateAll. No observable fields are registered, so onFieldChange never raises a bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.h_2;

import binding.BindingMapper;

public final class IconGridBinding extends BindingMapper {

    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final ImageView iconEight;
    public final ImageView iconNine;
    public final ImageView iconTen;
    public long mDirtyFlags;
    /**
     * This is a plain field: writing it raises no bit. The icons pick up a new value only on a
     * pass whose flags hold bit 0 or 1, such as one after invalidateAll.
     */
    public String itemText;

    public IconGridBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 11, null, null));
    }

    private IconGridBinding(View root, Object[] result) {
        super(root, 0, null);

        // Slots are not in icon order: iconTwo comes from slot 10, and iconThree to iconTen come
        // from slots 2 to 9.
        ImageView one = (ImageView) result[1];
        ImageView two = (ImageView) result[10];
        ImageView three = (ImageView) result[2];
        ImageView four = (ImageView) result[3];
        ImageView five = (ImageView) result[4];
        ImageView six = (ImageView) result[5];
        ImageView seven = (ImageView) result[6];
        ImageView eight = (ImageView) result[7];
        ImageView nine = (ImageView) result[8];
        ImageView ten = (ImageView) result[9];

        this.iconOne = one;
        this.iconTwo = two;
        this.iconThree = three;
        this.iconFour = four;
        this.iconFive = five;
        this.iconSix = six;
        this.iconSeven = seven;
        this.iconEight = eight;
        this.iconNine = nine;
        this.iconTen = ten;

        // The value -1 is overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1l;
        ((ConstraintLayout) result[0]).setTag(null);

        one.setTag(null);
        two.setTag(null);
        three.setTag(null);
        four.setTag(null);
        five.setTag(null);
        six.setTag(null);
        seven.setTag(null);
        eight.setTag(null);
        nine.setTag(null);
        ten.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String name = this.itemText;

        // Mask 3 covers bits 0 and 1. invalidateAll sets 2, and 2 & 3 is 2, so all ten icons are
        // refreshed.
        if ((dirty & 3l) != 0l) {
            h_2.B(name, this.iconOne);
            h_2.B(name, this.iconTwo);
            h_2.B(name, this.iconThree);
            h_2.B(name, this.iconFour);
            h_2.B(name, this.iconFive);
            h_2.B(name, this.iconSix);
            h_2.B(name, this.iconSeven);
            h_2.B(name, this.iconEight);
            h_2.B(name, this.iconNine);
            h_2.B(name, this.iconTen);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean dirty = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

}
