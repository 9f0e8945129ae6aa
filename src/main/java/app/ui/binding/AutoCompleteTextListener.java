/*
 * Inverse-binding listener that one AccountFormBinding hands to two text fields, told apart by
 * variant. On each change it reads the field's current text through BindingAdapters.getText and
 * stores it in the matching data holder of the binding's current view model. When the model or the
 * holder is null, the text is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.binding.adapter.BindingAdapters;
import app.setting.EditFormViewModel;

/** Writes text edited in the account form back into the view model. */
public final class AutoCompleteTextListener implements InverseBindingListener {

    /**
     * 0 pairs nameInput with nameData; any other value pairs inputEdit with emailData.
     */
    public final int variant;
    public final AccountFormBinding binding;

    public AutoCompleteTextListener(AccountFormBinding binding, int variant) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (variant) {
            case 0: {
                AccountFormBinding binding = this.binding;
                String text = BindingAdapters.getText(binding.nameInput);
                EditFormViewModel viewModel = binding.viewModel;
                // The model is read at each change rather than at construction, so a model set
                // after this listener was created still receives the text.
                if (viewModel != null) {
                    androidx.lifecycle.f0_2 textData = viewModel.nameData;
                    if (textData != null) {
                        textData.i(text);
                    }
                }
                return;
            }
            default: {
                AutoCompleteBindingBase binding = this.binding;
                String text = BindingAdapters.getText(binding.inputEdit);
                EditFormViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.f0_2 textData = viewModel.emailData;
                    if (textData != null) {
                        textData.i(text);
                    }
                }
                return;
            }
        }
    }
}
