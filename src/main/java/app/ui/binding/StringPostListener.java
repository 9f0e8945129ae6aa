package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.binding.adapter.BindingAdapters;
import app.routine.edit.ActionEditViewModel;

/** Writes text edited in the action edit form back into the view model. */
public final class StringPostListener implements InverseBindingListener {

    /**
     * Variant 0 writes the description input into descriptionData. Any other value writes the
     * search input into searchData.
     */
    public final int variant;
    public final MilestoneDetailBinding binding;

    public StringPostListener(MilestoneDetailBinding binding, int variant) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        EventEditBinding binding = this.binding;
        ActionEditViewModel viewModel = binding.viewModel;
        if (variant == 0) {
            String text = BindingAdapters.getText(binding.descriptionInput);
            // A null view model or data holder drops the edit without error.
            if (viewModel != null && viewModel.descriptionData != null) {
                viewModel.descriptionData.i(text);
            }
        } else {
            String text = BindingAdapters.getText(binding.searchInput);
            if (viewModel != null && viewModel.searchData != null) {
                viewModel.searchData.i(text);
            }
        }
    }
}
