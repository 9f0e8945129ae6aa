/*
 * Connects a concrete layout to the views that AdBannerBinding declares. The public constructor
 * asks mapBindings for nine slots using the static key-to-slot table. The private constructor
 * casts each slot to the type the parent expects, keeps slot 0 as container2 and then marks
 * everything dirty. executeBindings only clears the dirty flags and sets no view values, and
 * onFieldChange reports no change for any field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdView;

import binding.BindingMapper;

public final class AdListBinding extends AdBannerBinding {
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout container2;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A value of 2 makes hasPendingBindings return true until the next executeBindings
            // resets the flags to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, int i11, Object obj) {
        return false;
    }

    static {
        // Each entry maps to a slot from 1 to 8. Slot 0 has no key, and the constructor reads it
        // as container2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364527, 1);
        sViewsWithIds.put(2131362984, 2);
        sViewsWithIds.put(2131363509, 3);
        sViewsWithIds.put(2131363525, 4);
        sViewsWithIds.put(2131363018, 5);
        sViewsWithIds.put(2131364523, 6);
        sViewsWithIds.put(2131364525, 7);
        sViewsWithIds.put(2131364526, 8);
    }

    public AdListBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 9, null, sViewsWithIds));
    }

    private AdListBinding(View view, Object[] objArr) {
        // Slot mapping: slot 2 becomes titleText, slot 1 subtitleText and slot 5 container. Slots
        // 3 and 4 become the primary and secondary buttons, slot 6 adContainer, slot 7 adView and
        // slot 8 iconView.
        super(null, view, (TextView) objArr[2], (FrameLayout) objArr[5], (AppCompatButton) objArr[3], (AppCompatButton) objArr[4], (FrameLayout) objArr[6], (AdView) objArr[7], (ImageView) objArr[8], (TextView) objArr[1]);
        // invalidateAll at the end of this constructor overwrites this value with 2.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.container2 = frameLayout;
        frameLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
