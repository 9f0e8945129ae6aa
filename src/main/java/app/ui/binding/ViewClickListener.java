/*
 * Two-way binding listener for a sign-up form: when a bound view changes, onChange reads that
 * view's current state from the owner binding and passes it on to a LiveData of the owner's
 * SignViewModel, chosen by mode.
 */
package app.ui.binding;

import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.signin.SignViewModel;
import androidx.databinding.InverseBindingListener;

public final class ViewClickListener implements InverseBindingListener {

    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int mode;

    public final SignUpFormBinding owner;

    public ViewClickListener(SignUpFormBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;

        return;
    }

    // Mode 0 writes the checked state back to the view model, any other mode writes the text
    @Override
    public final void onChange() {
        switch (mode) {
            case 0: {
                SignUpFormBinding signUpFormBinding = this.owner;
                boolean checked = signUpFormBinding.checkBox.isChecked();

                SignViewModel signViewModel = signUpFormBinding.viewModel;

                // With no view model the value is dropped, not kept for later.
                if (signViewModel == null) {
                    return;
                }

                // The checked state is sent to isNameValidLiveData, and a null LiveData skips the
                // write.
                f0_2 isNameValidLiveData = signViewModel.isNameValidLiveData;

                if (isNameValidLiveData != null) {
                    isNameValidLiveData.i(checked);
                }

                break;
            }

            default: {
                SignUpFormBinding signUpFormBinding = this.owner;
                String text = BindingAdapters.getTextString(signUpFormBinding.signUpPasswordInputEditText);

                SignViewModel signViewModel = signUpFormBinding.viewModel;

                // Same pattern as the checkbox branch: a missing view model returns early and a
                // null LiveData skips the write.
                if (signViewModel == null) {
                    return;
                }

                f0_2 signPasswordLiveData = signViewModel.signPasswordLiveData;

                if (signPasswordLiveData != null) {
                    signPasswordLiveData.i(text);
                }

                break;
            }
        }

        return;
    }
}
