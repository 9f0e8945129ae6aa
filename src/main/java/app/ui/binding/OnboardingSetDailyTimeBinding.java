/*
 * Wraps the included DialogBindingBase2 in slot 1 and feeds it the sleep hour and sleep minute
 * values of an ItemViewModel. executeBindings registers those values under ids 0 and 1 with
 * updateLiveDataRegistration and reads them through d. It pushes them into the included binding
 * with setEmail and setName, writes the fixed text "Sleep" through setPhone on a full
 * invalidation, and then runs the included binding's own pass. onFieldChange turns changes for ids
 * 0 and 1 into bits 0 and 1, so the next pass calls only the matching setter. invalidateAll and
 * setLifecycleOwner are forwarded to the included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.LifecycleOwner;

import binding.BindingMapper;
import app.listeners.ItemViewModel;

public final class OnboardingSetDailyTimeBinding extends BaseIncludeBinding {
    /**
     * The arrays pair the one included layout name with slot 1 inside root slot 0.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);
    public long dirtyFlags = -1;

    static {
        INCLUDES.setIncludes(0, new String[]{"onboarding_set_daily_time_layout"}, new int[]{1}, new int[]{2131558785});
    }

    public OnboardingSetDailyTimeBinding(View root) {
        // There are two slots: 0 for the root ConstraintLayout and 1 for the included binding that
        // INCLUDES builds.
        this(root, BindingMapper.mapBindings(root, 2, INCLUDES, null));
    }

    private OnboardingSetDailyTimeBinding(View root, Object[] bindings) {
        super(null, root, (DialogBindingBase2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        DialogBindingBase2 onboardingSetDailyTimeLayoutBinding = this.itemModel;
        // invalidateAll, called just below, and the later methods use itemModel without a null
        // check, so the layout must supply the include.
        if (onboardingSetDailyTimeLayoutBinding != null) {
            setContainedBinding(onboardingSetDailyTimeLayoutBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        f0_2 member;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel viewModel = this.viewModel;
        String phone = null;
        f0_2 liveData;
        String email;
        // Bit 0 and bit 1 mark the two observed LiveData fields, bit 4 the initial binding.
        if ((27 & dirty) != 0) {
            // 25 is bits 0, 3 and 4. The hour observer is re-registered only when one of them is
            // set.
            if ((dirty & 25) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getSleepHourInput();
                } else {
                    liveData = null;
                }
                // Id 0 is the one onFieldChange sends to onChangeEmail, so later changes of this
                // value set bit 0.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // The value is cast to String, so a value of another type throws
                    // ClassCastException.
                    email = (String) liveData.d();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            // 26 is bits 1, 3 and 4. The minutes read go into the local phone and then to
            // setName.
            if ((dirty & 26) != 0) {
                if (viewModel != null) {
                    member = viewModel.getSleepMinuteInput();
                } else {
                    member = null;
                }
                // Id 1 is dispatched to onChangeName, so changes of the minute value set bit 1.
                updateLiveDataRegistration(1, member);
                if (member != null) {
                    phone = (String) member.d();
                }
            }
        } else {
            // 27 is 25 | 26, so when this test misses, neither setter below runs either.
            email = null;
        }
        // invalidateAll sets bit 4, so the fixed label is written on each full invalidation but
        // not on a plain value change.
        if ((dirty & 16) != 0) {
            this.itemModel.setPhone("Sleep");
        }
        // For example, a minute change sets bit 1 (dirty 2). 2 & 26 is 2, so setName runs, while 2
        // & 25 is 0, so setEmail is skipped.
        if ((dirty & 26) != 0) {
            this.itemModel.setName(phone);
        }
        if ((dirty & 25) != 0) {
            this.itemModel.setEmail(email);
        }
        // This runs after the three setters, so the included binding's pass sees the values just
        // set.
        executeBindingsOn(this.itemModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The binding is also pending when only the included binding has work; this check is made
        // outside the lock.
        if (this.itemModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Masks 25 and 26 both contain bit 4, so the next pass reads and re-registers both
            // values and calls all three setters.
            this.dirtyFlags = 16;
        }
        // The included binding is invalidated too, before the rebind request.
        this.itemModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        switch (localFieldId) {
            case 0:
                // Ids 0 and 1 match the updateLiveDataRegistration calls, and id 2 goes to the
                // included-binding handler.
                return onChangeEmail((f0_2) object, i);
            case 1:
                return onChangeName((f0_2) object, i);
            case 2:
                return onChangeDailyTimeBinding((DialogBindingBase2) object, i);
            default:
                return false;
        }
    }

    private boolean onChangeEmail(f0_2 liveData, int dataChangeType) {
        // Only change type 0 marks the binding dirty; other types return false and set nothing.
        if (dataChangeType != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeName(f0_2 liveData, int dataChangeType) {
        if (dataChangeType != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDailyTimeBinding(DialogBindingBase2 layoutBinding, int dataChangeType) {
        if (dataChangeType != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in neither 25 nor 26, so this leaves every setter idle, but the next pass
            // still runs the included binding.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes through the same owner as this one.
        this.itemModel.setLifecycleOwner(lifecycleOwner);
    }
}
