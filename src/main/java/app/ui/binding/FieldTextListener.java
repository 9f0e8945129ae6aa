/*
 * Sends edits from a plan form back to its GoalFormState. HistoryPageBindingImpl is used here as
 * an EditPlanBinding, and field picks one of three views. 0 sends titleEdit to titleData, 1 sends
 * endEdit to endData, and any other value sends noteEdit to noteData.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import dailyTime.actions.GoalFormState;

public final class FieldTextListener implements InverseBindingListener {
    public final int field;
    /**
     * Must be an EditPlanBinding subclass, because onChange reads it through that type.
     */
    public final HistoryPageBindingImpl binding;

    public FieldTextListener(HistoryPageBindingImpl binding, int field) {
        this.field = field;
        this.binding = binding;
    }

    @Override
    public void onChange() {
        switch (this.field) {
            case 0: {
                EditPlanBinding binding = this.binding;
                String text = f3.f_2.m(binding.titleEdit);
                GoalFormState vm = binding.mViewModel;
                // When the view model or the target field is null, the edit goes nowhere.
                if (vm != null) {
                    androidx.lifecycle.f0_2 titleData = vm.titleData;
                    if (titleData != null) {
                        titleData.i(text);
                    }
                }
                break;
            }
            case 1: {
                EditPlanBinding binding = this.binding;
                String text = f3.f_2.m(binding.endEdit);
                GoalFormState vm = binding.mViewModel;
                if (vm != null) {
                    androidx.lifecycle.f0_2 endData = vm.endData;
                    if (endData != null) {
                        endData.i(text);
                    }
                }
                break;
            }
            // Any field value other than 0 or 1 lands here and writes the note.
            default: {
                EditPlanBinding binding = this.binding;
                String text = f3.f_2.m(binding.noteEdit);
                GoalFormState vm = binding.mViewModel;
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
