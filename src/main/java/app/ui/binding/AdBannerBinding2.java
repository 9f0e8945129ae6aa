/*
 * Binding for a screen with a bottom navigation bar and an ad banner, whose views the base class
 * stores; no expression here writes to a view. Its only state is dirtyFlags: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports whether it is nonzero, and executeBindings
 * clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AdBannerBinding2 extends BottomNavBindingBase {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131363471, 1);
        viewIdToIndex.put(2131363473, 2);
        viewIdToIndex.put(2131362958, 3);
        viewIdToIndex.put(2131363955, 4);
        viewIdToIndex.put(2131363072, 5);
    }

    public AdBannerBinding2(Object obj, View view, LinearLayout linearLayout, View view2, AdView adView, BottomNavigationView bottomNavigationView, FrameLayout frameLayout) {
        super(obj,
            view,
            linearLayout,
            view2,
            adView,
            bottomNavigationView,
            frameLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit set here, so after an invalidation exactly one flag stays
            // pending until executeBindings runs.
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
        // Returns false for every field, so no field change reported here marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
