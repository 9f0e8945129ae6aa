/*
 * Writes edited form text back to SignViewModel. callbackId 0 sends passwordField to planReminder,
 * 1 sends noteField to planTitle, and any other value sends extraField to planDescription. Each
 * case calls i on the f0_2 field after BindingAdapters.getText. The model and target are looked up
 * on every call, and if either is missing, that edit does nothing.
 */
package app.ui.binding;

import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import app.signin.SignViewModel;

public final class ReminderLabelCallback implements InverseBindingListener {

    /**
     * This holds the form binding despite its name; the model written to is that binding's
     * viewModel field.
     */
    public final MilestoneFormBinding viewModel;

    /**
     * Only 0 and 1 are matched, and every other id lands on the extraField branch.
     */
    public final int callbackId;

    public ReminderLabelCallback(MilestoneFormBinding binding, int i) {
        this.callbackId = i;
        this.viewModel = binding;
    }

    @Override
    public final void onChange() {
        switch (this.callbackId) {
            case 0: {
                BaseFormBinding form = this.viewModel;
                String text = BindingAdapters.getText(form.passwordField);
                SignViewModel loginViewModel = form.viewModel;
                // With no view model yet, the typed text is not stored anywhere.
                if (loginViewModel != null) {
                    f0_2 liveData = loginViewModel.planReminder;
                    if (liveData != null) {
                        liveData.i(text);
                    }
                }
                return;
            }
            case 1: {
                BaseFormBinding form = this.viewModel;
                String text = BindingAdapters.getText(form.noteField);
                SignViewModel loginViewModel = form.viewModel;
                if (loginViewModel != null) {
                    f0_2 liveData = loginViewModel.planTitle;
                    if (liveData != null) {
                        liveData.i(text);
                    }
                }
                return;
            }
            default: {
                BaseFormBinding form = this.viewModel;
                String text = BindingAdapters.getText(form.extraField);
                SignViewModel loginViewModel = form.viewModel;
                if (loginViewModel != null) {
                    f0_2 liveData = loginViewModel.planDescription;
                    if (liveData != null) {
                        liveData.i(text);
                    }
                }
                return;
            }
        }
    }
}
