/*
 * Fills a paged layout's views from nine mapped slots and binds one value: the title, formatted
 * from the view model's question number. executeBindings registers the question-number live data
 * in slot 0, so later changes reach onFieldChange, which sets dirty bit 1. invalidateAll sets bit
 * 4, and either bit makes the next pass rebuild the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;
import app.renvino.RenviNoViewModel;

public final class OnboardingLottieBinding extends OnboardingBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Keys map to slots 2 through 8; slot 0 is the root and slot 1 is read as the title.
        sparseIntArray.put(2131362758, 2);
        sparseIntArray.put(2131362757, 3);
        sparseIntArray.put(2131362773, 4);
        sparseIntArray.put(2131362756, 5);
        sparseIntArray.put(2131362749, 6);
        sparseIntArray.put(2131362753, 7);
        sparseIntArray.put(2131362748, 8);
    }

    public OnboardingLottieBinding(View view) {
        this((Object) null, view, BindingMapper.mapBindings(view, 9, (IncludedLayouts) null, VIEW_ID_MAP));
    }

    private OnboardingLottieBinding(Object obj, View view, Object[] objArr) {
        // Slot 8 becomes renviNoBottomNextBtn and slot 7 renviNoExitBtn; slot 3 becomes
        // renviNoNextBtn and slot 2 renviNoPreviousBtn. Both pairs share a type, so a swap would
        // still compile.
        super((Object) null, view, (AppCompatButton) objArr[8], (TextView) objArr[1], (AppCompatButton) objArr[7], (LottieAnimationView) objArr[5], (ImageButton) objArr[3], (ImageButton) objArr[2], (ViewPager2) objArr[4]);

        // The -1 is replaced by the 4 that invalidateAll writes, and 4 & 7 = 4, so the first pass
        // builds the title.
        this.dirtyFlags = -1;
        this.titleText.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass and is not lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RenviNoViewModel renviNoViewModel = this.viewModel;
        String string = null;
        Integer number = null;

        // The mask 7 covers bits 1, 2 and 4. After invalidateAll the flag is 4 and 4 & 7 = 4;
        // after a live data change it is 1 and 1 & 7 = 1, so both cases recompute the title.
        if ((j & 7) != 0) {
            f0_2 liveData = renviNoViewModel != null ? renviNoViewModel.getQuestionNumber() : null;
            updateLiveDataRegistration(0, liveData);
            // With a null view model or null live data, number stays null and is passed to
            // getString unchanged.
            if (liveData != null) {
                number = (Integer) liveData.d();
            }

            string = this.titleText.getResources().getString(2132017822, new Object[]{number});
        }

        if ((j & 7) != 0) {
            BindingAdapters.setText(this.titleText, string);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        boolean z = false;
        if (i != 0) {
            return false;
        }
        f0_2 liveData = (f0_2) obj;

        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }
}
