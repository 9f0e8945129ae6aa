/*
 * Drives a ProgressBar and a title TextView from the current page held by a BurnoutTestViewModel.
 * The constructor maps sixteen mapBindings slots into BurnoutTestBinding and then sets the dirty
 * flags through invalidateAll. executeBindings reads the view model's current page, registers that
 * f0_2 so its changes come back through onFieldChange, and writes the page number into both views.
 * onFieldChange sets bit 1 when the registered value changes, so the next executeBindings repeats
 * the read.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.adapter.BindingAdapters;
import app.procrastination.handlers.BurnoutTestViewModel;
import binding.BindingMapper;

public final class ViewPagerProgressBinding extends BurnoutTestBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j10;
        BurnoutTestViewModel burnouttestviewmodel;
        f0_2 valueLiveData;
        synchronized (this) {
            j10 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        burnouttestviewmodel = this.viewModel;
        // Mask 7 covers bit 1 from onFieldChange, bit 4 from invalidateAll and bit 2, which
        // nothing in this class sets.
        long j11 = j10 & 7;
        int i10 = 0;
        String valueOf = null;
        if (j11 != 0) {
            if (burnouttestviewmodel != null) {
                valueLiveData = burnouttestviewmodel.getCurrentPage();
            } else {
                valueLiveData = null;
            }
            // Registered under local field id 0, which is the only id onFieldChange accepts.
            updateLiveDataRegistration(0, valueLiveData);
            Integer num = valueLiveData != null ? (Integer) valueLiveData.d() : null;
            // With no view model, num is null and safeUnbox supplies the int. For example, a
            // current page of 3 gives i10 = 3 and valueOf = "3", so the progress becomes 3 and the
            // title text "3".
            i10 = safeUnbox(num);
            valueOf = String.valueOf(i10);
        }
        // This uses the same mask test as above, so the views are written only when the values
        // were just computed.
        if (j11 != 0) {
            this.progress.setProgress(i10);
            BindingAdapters.setTextIfChanged(this.progress_title, valueOf);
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
            // 4 lies inside mask 7, so the first executeBindings after construction reads the page
            // and writes both views.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, int i11, Object obj) {
        // Only local field 0, the registered current page, is handled; any other id returns false
        // without changing the flags.
        if (i10 != 0) {
            return false;
        }
        f0_2 valuelivedata = (f0_2) obj;
        // Field id 0 means the value itself changed, so bit 1 is set under the lock and true is
        // returned. Any other field id returns false.
        if (i11 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Keys map to slots 3 to 15. Slots 0, 1 and 2 have no key here, yet the constructor reads
        // slot 0 as a ConstraintLayout, slot 1 as a TextView and slot 2 as the ProgressBar.
        sparseIntArray.put(2131362180, 3);
        sViewsWithIds.put(2131362168, 4);
        sViewsWithIds.put(2131362179, 5);
        sViewsWithIds.put(2131362182, 6);
        sViewsWithIds.put(2131362177, 7);
        sViewsWithIds.put(2131362181, 8);
        sViewsWithIds.put(2131362174, 9);
        sViewsWithIds.put(2131362150, 10);
        sViewsWithIds.put(2131362152, 11);
        sViewsWithIds.put(2131362167, 12);
        sViewsWithIds.put(2131362151, 13);
        sViewsWithIds.put(2131362183, 14);
        sViewsWithIds.put(2131362169, 15);
    }

    public ViewPagerProgressBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 16, null, sViewsWithIds));
    }

    private ViewPagerProgressBinding(View view, Object[] objArr) {
        // Sixteen slots are passed by position to BurnoutTestBinding; swapping two TextView slots
        // still compiles but connects the wrong view.
        super(null, view, (TextView) objArr[10], (TextView) objArr[13], (TextView) objArr[11], (TextView) objArr[12], (ImageView) objArr[4], (TextView) objArr[15], (ProgressBar) objArr[2], (TextView) objArr[1], (ViewPager2) objArr[8], (TextView) objArr[14]);
        this.mDirtyFlags = -1L;
        // The tags on progress, progress_title and the slot 0 layout are all cleared before
        // setRootTag runs.
        this.progress.setTag((Object) null);
        this.progress_title.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
