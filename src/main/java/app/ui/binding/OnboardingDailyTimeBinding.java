/*
 * Binds a layout that includes one other binding. Two view-model holders feed that binding's name
 * and email, and a fixed label fills its phone slot. The constructor maps two slots with INCLUDES,
 * registers the included binding as contained and calls invalidateAll(), which also invalidates
 * the included binding. onFieldChange() turns a change in holder 0 or 1 into bit 0x1 or 0x2.
 * executeBindings() then re-reads only the affected holder, keeps its registration current, pushes
 * the values down, and finishes with executeBindingsOn() on the included binding.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.listeners.ItemViewModel;

public final class OnboardingDailyTimeBinding extends OnboardingDailyTimeBaseBinding {
    public static final IncludedLayouts INCLUDES;

    static {
        INCLUDES = new IncludedLayouts(2);
        // Layout 0 includes one layout, onboarding_set_daily_time_layout, in slot 1 with its
        // layout id. The constructor casts that slot to DialogBindingBase2.
        INCLUDES.setIncludes(0, new String[]{"onboarding_set_daily_time_layout"}, new int[]{1}, new int[]{2131558785});
    }

    /**
     * The constructor's invalidateAll() replaces this -1 with 0x10, which still lies inside every
     * mask executeBindings() tests.
     */
    public long dirtyFlags = -1;

    public OnboardingDailyTimeBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 2, INCLUDES, null));
    }

    private OnboardingDailyTimeBinding(View root, Object[] bindings) {
        super(null, root, (DialogBindingBase2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    // Local field 0 is viewModel.commutingHourInput, 1 is viewModel.commutingMinuteInput, 2 is the
    // included layout.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeViewModelForward((androidx.lifecycle.f0_2) object, fieldId);
                break;
            case 1:
                changed = onChangeViewModelPhone((androidx.lifecycle.f0_2) object, fieldId);
                break;
            case 2:
                changed = onChangeIncludedBinding((DialogBindingBase2) object, fieldId);
                break;
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.f0_2 ItemViewModelforward = null;
        androidx.lifecycle.f0_2 ItemViewModelphone = null;
        java.lang.String viewModelPhonemId = null;
        java.lang.String viewModelForwardmId = null;
        ItemViewModel ItemViewModelviewModel = this.viewModel;

        // Mask 0x1b is 0x1|0x2|0x8|0x10. Example: holder 0 changes and onChangeViewModelForward
        // sets 0x1. Here 0x1 & 0x19 is non-zero but 0x1 & 0x1a is zero, so only the hour holder is
        // re-read and only setEmail runs.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (ItemViewModelviewModel != null) {
                        // read viewModel.commutingHourInput
                        ItemViewModelforward = ItemViewModelviewModel.getCommutingHourInput();
                    }
                    // This is called even with a null holder, so slot 0 is updated to match
                    // whichever holder the view model returns now.
                    updateLiveDataRegistration(0, ItemViewModelforward);


                    if (ItemViewModelforward != null) {
                        viewModelForwardmId = (String) ItemViewModelforward.d();
                    }
            }


            // Same steps for the minute holder: it uses registration slot 1 under mask 0x1a and
            // feeds setName().
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ItemViewModelviewModel != null) {
                        // read viewModel.commutingMinuteInput
                        ItemViewModelphone = ItemViewModelviewModel.getCommutingMinuteInput();
                    }
                    updateLiveDataRegistration(1, ItemViewModelphone);


                    if (ItemViewModelphone != null) {
                        viewModelPhonemId = (String) ItemViewModelphone.d();
                    }
            }
        }
        // The fixed label is written only on a full rebind, bit 0x10, which invalidateAll() sets.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includedBinding.setPhone("Commuting");
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.includedBinding.setName(viewModelPhonemId);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.includedBinding.setEmail(viewModelForwardmId);
        }
        // Runs last, after the three setters, so the included binding binds the values written in
        // this pass.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // The included binding is reset too, before requestRebind() runs.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only fieldId 0 sets bit 0x1. Any other field id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelForward(androidx.lifecycle.f0_2 ViewModelForward, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for the minute holder, which sets bit 0x2.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.f0_2 ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in none of the masks executeBindings() tests. It only makes hasPendingBindings() report pending.
     */
    private boolean onChangeIncludedBinding(DialogBindingBase2 IncludedBinding, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the included binding uses the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
