/*
 * Forwards the view model's selected count to an included FilterChipsBinding. invalidateAll sets
 * dirty bit 8, a change to the count live data in slot 1 sets bit 2, and a change reported by the
 * included binding in slot 0 sets bit 1. executeBindings calls itemBinding.setCount when the flags
 * hit mask 14 and always runs the included binding's pass afterwards. Pending checks, invalidation
 * and the lifecycle owner are all passed on to the included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.LifecycleOwner;
import app.renvino.RenviNoViewModel;

public final class OnboardingNervousBinding extends PanelItemBinding {

    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags;

    public OnboardingNervousBinding(Object obj, View view, FilterChipsBinding filterChipsBinding) {
        super(obj, view, filterChipsBinding);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RenviNoViewModel renviNoViewModel = this.viewModel;
        Integer num = null;
        // The mask 14 covers bits 2, 4 and 8 but not 1, so a change reported only by the included
        // binding skips the count and just runs executeBindingsOn. A count change gives 2 & 14 =
        // 2, so the count is read again.
        if ((j & 14) != 0) {
            f0_2 liveData = renviNoViewModel != null ? renviNoViewModel.getSelectedCount() : null;
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                num = (Integer) liveData.d();
            }
        }
        if ((j & 14) != 0) {
            this.itemBinding.setCount(num);
        }
        executeBindingsOn(this.itemBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The result is also true when only the included binding has work queued.
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        boolean z = false;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            f0_2 liveData = (f0_2) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                z = true;
            }
            return z;
        }
        FilterChipsBinding filterChipsBinding = (FilterChipsBinding) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    static {
        IncludedLayouts adFactory = new IncludedLayouts(2);
        INCLUDES = adFactory;
        adFactory.setIncludes(0, new String[]{"fragment_onboarding_nervous"}, new int[]{1}, new int[]{2131558577});
    }
}
