/*
 * Pushes edited text from an EventEditBinding back into its ActionEditViewModel. The field chosen
 * at construction picks the source: 0 reads titleInput into nameData, and any other value reads
 * noteInput into noteData.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.routine.edit.ActionEditViewModel;

public final class CategoryViewHolder implements InverseBindingListener {
    public final int field;
    public final EventEditBinding binding;

    public CategoryViewHolder(EventEditBinding binding, int field) {
        this.field = field;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch(this.field) {
            case 0: {
                EventEditBinding binding = this.binding;
                String text = f3.f_2.m(binding.titleInput);
                ActionEditViewModel vm = binding.viewModel;
                // With no view model or no target field, the text is dropped and nothing else
                // happens.
                if (vm != null) {
                    androidx.lifecycle.f0_2 nameData = vm.nameData;
                    if (nameData != null) {
                        nameData.i(text);
                    }
                }
                break;
            }
            // Every field value other than 0 ends up here and writes the note.
            default: {
                EventEditBinding binding = this.binding;
                String text = f3.f_2.m(binding.noteInput);
                ActionEditViewModel vm = binding.viewModel;
                if (vm != null) {
                    androidx.lifecycle.f0_2 noteData = vm.noteData;
                    if (noteData != null) {
                        noteData.i(text);
                    }
                }
            }
        }
    }
}
