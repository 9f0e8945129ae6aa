/*
 * Inverse-binding listener for two text inputs of one binding, chosen by variant. On each change
 * it reads the input's current text through BindingAdapters.getText and stores it in the matching
 * data holder on the binding's ActionEditViewModel. The model is looked up at every change, and
 * when it or the holder is null the text is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.binding.adapter.BindingAdapters;
import app.routine.edit.ActionEditViewModel;

/** Writes text edited in the form back into the view model. */
public final class MainTextListener implements InverseBindingListener {

    /**
     * 0 pairs titleInput with titleData; any other value pairs linkInput with linkData.
     */
    public final int variant;
    public final MilestoneDetailBinding binding;

    public MainTextListener(MilestoneDetailBinding binding, int variant) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (variant) {
            case 0: {
                EventEditBinding binding = this.binding;
                String text = BindingAdapters.getText(binding.titleInput);
                ActionEditViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.f0_2 textData = viewModel.titleData;
                    if (textData != null) {
                        textData.i(text);
                    }
                }
                return;
            }
            default: {
                EventEditBinding binding = this.binding;
                String text = BindingAdapters.getText(binding.linkInput);
                ActionEditViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.f0_2 textData = viewModel.linkData;
                    if (textData != null) {
                        textData.i(text);
                    }
                }
                return;
            }
        }
    }
}
