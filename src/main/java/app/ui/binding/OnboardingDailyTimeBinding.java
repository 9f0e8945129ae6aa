package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.listeners.ItemViewModel;

public final class OnboardingDailyTimeBinding extends OnboardingDailyTimeBaseBinding {
    public static final a4.b0_2 INCLUDES;

    static {
        // One include is registered, and its binding is read from bindings[1] in the constructor
        // below.
        INCLUDES = new a4.b0_2(2);
        INCLUDES.I(0, new String[]{"onboarding_set_daily_time_layout"}, new int[]{1}, new int[]{2131558785});
    }

    public long dirtyFlags = -1;

    public OnboardingDailyTimeBinding(View root) {
        this(root, b1.o_2.I(root, 2, INCLUDES, null));
    }

    private OnboardingDailyTimeBinding(View root, Object[] bindings) {
        super(null, root, (TimeSelectorBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.includedBinding != null) {
            this.includedBinding.i_2 = this;
        }
        P(root);
        G();
    }

    // Local field 0 is viewModel.forward, 1 is viewModel.phone, 2 is the included layout.
    @Override
    public final boolean J(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeViewModelForward((androidx.lifecycle.f0_2) object, fieldId);
                break;
            case 1:
                changed = onChangeViewModelPhone((androidx.lifecycle.f0_2) object, fieldId);
                break;
            case 2:
                changed = onChangeIncludedBinding((TimeSelectorBinding) object, fieldId);
                break;
        }
        return changed;
    }

    @Override
    public final void A() {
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

        // 0x1b is the union of 0x19 and 0x1a, so either value may need re-reading.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is 0x10|0x8|0x1, so forward is re-read on a full rebind, on bit 0x8, or after a
            // forward change.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ItemViewModelviewModel != null) {
                        // read viewModel.forward
                        ItemViewModelforward = ItemViewModelviewModel.forward;
                    }
                    Q(0, ItemViewModelforward);


                    if (ItemViewModelforward != null) {
                        // The live value must be a String, or this cast throws.
                        viewModelForwardmId = (String) ItemViewModelforward.d();
                    }
            }


            // 0x1a is 0x10|0x8|0x2, the same rule applied to phone.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ItemViewModelviewModel != null) {
                        // read viewModel.phone
                        ItemViewModelphone = ItemViewModelviewModel.phone;
                    }
                    Q(1, ItemViewModelphone);


                    if (ItemViewModelphone != null) {
                        viewModelPhonemId = (String) ItemViewModelphone.d();
                    }
            }
        }
        // The fixed label is written only on a full rebind, bit 0x10, which G() sets.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includedBinding.setPhone("Commuting");
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.includedBinding.setPhoneValue(viewModelPhonemId);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.includedBinding.setEmail(viewModelForwardmId);
        }
        // Runs on every pass, even when no bit above is set.
        this.includedBinding.B();
    }

    @Override
    public final boolean E() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included layout has changes.
        if (includedBinding.E()) {
            return true;
        }
        return false;
    }

    @Override
    public final void G() {
        // The included binding is reset too, before L() runs.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        includedBinding.G();
        L();
    }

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
     * Bit 0x4 is in none of the masks A() tests. It only makes E() report pending.
     */
    private boolean onChangeIncludedBinding(TimeSelectorBinding IncludedBinding, int fieldId) {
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
    public final void O(androidx.lifecycle.w_2 lifecycleOwner) {
        // The included binding gets the same lifecycle owner.
        super.O(lifecycleOwner);
        includedBinding.O(lifecycleOwner);
    }
}
