/*
 * Feeds an included DialogBindingBase2 two strings from the view model and one constant. Slot 0 is
 * the included binding, slot 1 the bath hour live data and slot 2 the bath minute live data;
 * onFieldChange turns their changes into bits 1, 2 and 4, and invalidateAll sets bit 16.
 * executeBindings re-reads only the live data whose bit is set, then runs the included binding's
 * pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.LifecycleOwner;

import binding.BindingMapper;
import app.listeners.ItemViewModel;

public final class OnboardingSetDailyTimeBindingImpl extends OnboardingSetDailyTimeBinding2 {
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags;

    static {
        IncludedLayouts adFactory = new IncludedLayouts(2);
        INCLUDES = adFactory;
        // Pairs onboarding_set_daily_time_layout with 1, the slot the constructor reads as the
        // included binding; mapBindings gets 2 slots, the root and that one.
        adFactory.setIncludes(0, new String[]{"onboarding_set_daily_time_layout"}, new int[]{1}, new int[]{2131558785});
    }

    public OnboardingSetDailyTimeBindingImpl(View view) {
        this((Object) null, view, BindingMapper.mapBindings(view, 2, INCLUDES, null));
    }

    private OnboardingSetDailyTimeBindingImpl(Object obj, View view, Object[] objArr) {
        super( obj, view, (DialogBindingBase2) objArr[1]);

        this.dirtyFlags = -1;

        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag((Object) null);
        DialogBindingBase2 dialogBindingBase2 = this.includedLayout;
        if (dialogBindingBase2 != null) {
            setContainedBinding(dialogBindingBase2);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel itemViewModel = this.viewModel;
        String str2 = null;
        // The mask 30 covers bits 2, 4, 8 and 16; 26 (bits 2, 8 and 16) selects the hour and 28
        // (bits 4, 8 and 16) the minute. A minute change alone gives 4: 4 & 26 = 0, so the hour is
        // neither read nor pushed, while 4 & 28 = 4 re-reads the minute and calls setName.
        if ((j & 30) != 0) {
            if ((j & 26) != 0) {
                f0_2 liveData = itemViewModel != null ? itemViewModel.getBathHourInput() : null;
                // Registering in slot 1 routes this live data's later changes to onFieldChange
                // with i == 1, which sets bit 2.
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    str = (String) liveData.d();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 28) != 0) {
                f0_2 liveData2 = itemViewModel != null ? itemViewModel.getBathMinuteInput() : null;
                updateLiveDataRegistration(2, liveData2);
                if (liveData2 != null) {
                    str2 = (String) liveData2.d();
                }
            }
        } else {
            str = null;
        }
        // Constant value, applied only on a full rebind
        if ((j & 16) != 0) {
            this.includedLayout.setPhone("Bath");
        }
        if ((j & 28) != 0) {
            // The minute string goes to setName and the hour string to setEmail. Either one is
            // null when the view model or its live data is null.
            this.includedLayout.setName(str2);
        }
        if ((j & 26) != 0) {
            this.includedLayout.setEmail(str);
        }
        // Runs on every pass, after the setters, even when no mask matched.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The 16 on its own satisfies every inner mask (16 & 30, 16 & 26 and 16 & 28 all give
            // 16), so a full rebind reads both live data values and writes the constant.
            this.dirtyFlags = 16;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        boolean z = false;
        if (i == 0) {
            DialogBindingBase2 dialogBindingBase2 = (DialogBindingBase2) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                z = true;
            }
            return z;
        } else if (i == 1) {
            f0_2 liveData = (f0_2) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                z = true;
            }
            return z;
        } else if (i != 2) {
            return false;
        } else {
            f0_2 liveData2 = (f0_2) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                z = true;
            }
            return z;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }
}
