/*
 * Binds a layout whose included binding shows a fixed label and two values from the view model's
 * meal hour and minute inputs. onFieldChange turns a change in the include or in either input into
 * its own bit in mDirtyFlags. executeBindings then takes and clears those bits, re-reads only the
 * inputs whose masks match, pushes the values into itemModel, and runs the include's pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner act on this binding and then on
 * itemModel.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

public final class MealTimeSetBinding extends ModelBinding  {

    public static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(2);
        // The include sits under slot 0 and fills slot 1, the DialogBindingBase2 passed to super,
        // for two slots in all.
        sIncludes.setIncludes(0
            , new String[] {"onboarding_set_daily_time_layout"}
            , new int[] {1}
            , new int[] {2131558785});
    }

    public MealTimeSetBinding(View root) {
        // Passes sIncludes and no id map. The two slots read below are the root at 0 and the
        // include at 1.
        this(root, binding.BindingMapper.mapBindings(root, 2, sIncludes, null));
    }
    private MealTimeSetBinding(View root, Object[] bindings) {
        super(null, root
            , (DialogBindingBase2) bindings[1]
            );
        androidx.constraintlayout.widget.ConstraintLayout old0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        old0.setTag(null);
        // the included layout reports its changes to this binding
        binding.BindingMapper includedBinding = this.itemModel;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass pending in itemModel also counts, so its changes are reported even when this
        // binding's own bits are clear.
        if (itemModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x10 lies in every mask that executeBindings tests, so the next pass
                // re-reads both inputs and writes the label. This assignment replaces any bits
                // already set rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        itemModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the include, and fields 1 and 2 are the two inputs registered in
        // executeBindings. Any other id, or a fieldId other than 0 in the handlers, returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDailyTimeBinding((DialogBindingBase2) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.f0_2) object, fieldId);
            case 2 :
                return onChangeViewModelTime((androidx.lifecycle.f0_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDailyTimeBinding(DialogBindingBase2 DailyTimeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, registered for the meal hour input, and raises bit 0x2, which mask
     * 0x1a picks up.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.f0_2 ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.f0_2 ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding gets the same lifecycle owner as this one.
        itemModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailValue = null;
        java.lang.String viewModelTimeValue = null;
        app.listeners.ItemViewModel viewModel = this.viewModel;
        androidx.lifecycle.f0_2 viewModelEmail = null;
        androidx.lifecycle.f0_2 viewModelTime = null;

        if ((dirtyFlags & 0x1eL) != 0) {
            // Example: a change to the hour input alone leaves 0x2. Since 0x2 & 0x1a is nonzero
            // this branch runs, while 0x2 & 0x1c is zero so the minute branch is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelEmail = viewModel.getMealHourInput();
                }
                // This runs even when viewModel is null, passing null. It keeps the input tied to
                // local field 1, which onFieldChange routes to bit 0x2.
                updateLiveDataRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    // The result of d() is cast to String, so an input holding another type throws
                    // ClassCastException here.
                    viewModelEmailValue = (String) viewModelEmail.d();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelTime = viewModel.getMealMinuteInput();
                }
                updateLiveDataRegistration(2, viewModelTime);
                if (viewModelTime != null) {
                    viewModelTimeValue = (String) viewModelTime.d();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The label is a constant, so it is written only on a full pass with bit 0x10, not on
            // input changes.
            this.itemModel.setPhone("Meal");
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The minute value goes to setName here, and the hour value goes to setEmail below.
            this.itemModel.setName(viewModelTimeValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.itemModel.setEmail(viewModelEmailValue);
        }
        // Runs the include's own pass after its values have been set, so the include applies them.
        executeBindingsOn(this.itemModel);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
