/*
 * Copies text typed into a form field back into SignViewModel. callbackId 0 sends emailField to
 * planTag, 1 sends phoneField to planNote, and any other value sends addressField to planDate.
 * Each case reads the text with BindingAdapters.getText and passes it to i on the matching f0_2
 * field.
 */
package app.ui.binding;

import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import app.signin.SignViewModel;

public final class DailyTimeLabelCallback implements InverseBindingListener {

    /**
     * This holds the form binding, not a view model. Its viewModel field is read on every
     * onChange, so a model set after construction is still used.
     */
    public final MilestoneFormBinding viewModel;

    /**
     * Only 0 and 1 have their own branch, and every other value falls to the addressField case.
     */
    public final int callbackId;

    public DailyTimeLabelCallback(MilestoneFormBinding binding, int i) {
        this.callbackId = i;
        this.viewModel = binding;
    }

    @Override
    public final void onChange() {
        switch (this.callbackId) {
            case 0: {
                BaseFormBinding form = this.viewModel;
                String text = BindingAdapters.getText(form.emailField);
                SignViewModel loginViewModel = form.viewModel;
                // While the form has no view model, or the target field is null, the edit is
                // dropped.
                if (loginViewModel != null) {
                    f0_2 liveData = loginViewModel.planTag;
                    if (liveData != null) {
                        liveData.i(text);
                    }
                }
                return;
            }
            case 1: {
                BaseFormBinding form = this.viewModel;
                String text = BindingAdapters.getText(form.phoneField);
                SignViewModel loginViewModel = form.viewModel;
                if (loginViewModel != null) {
                    f0_2 liveData = loginViewModel.planNote;
                    if (liveData != null) {
                        liveData.i(text);
                    }
                }
                return;
            }
            default: {
                BaseFormBinding form = this.viewModel;
                String text = BindingAdapters.getText(form.addressField);
                SignViewModel loginViewModel = form.viewModel;
                if (loginViewModel != null) {
                    f0_2 liveData = loginViewModel.planDate;
                    if (liveData != null) {
                        liveData.i(text);
                    }
                }
                return;
            }
        }
    }
}
