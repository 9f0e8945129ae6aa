/*
 * Inverse-binding listener. When an edit field changes, onChange() reads its text through f3.f_2.m
 * and hands it to i() on the matching view-model holder. The index fixed at construction picks the
 * pair: 0 is firstEdit to getBathHour(), 1 is fourthEdit to getCommutingMinute(), and any other
 * value is extraEdit to getSleepHour().
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import dailyTime.actions.GoalFormState;

// Pushes the text of the edit field selected by index back into the view model.
public final class WorkTextUpdater implements InverseBindingListener {
    public final int index;
    public final ActivityBrireVioBinding binding;
    public WorkTextUpdater(ActivityBrireVioBinding viewDataBinding, int index) {
        this.index = index;
        this.binding = viewDataBinding;
    }

    @Override
    public final void onChange() {
        // Each branch stops without error when the view model or its holder is null, so text typed
        // before a view model is set is not passed on.
        switch (this.index) {
            case 0:
                {
                    EditFormBinding2 object = this.binding;
                    String textString = f3.f_2.m(object.firstEdit);
                    GoalFormState Goalvm = object.viewModel;
                    if (Goalvm != null) {
                        androidx.lifecycle.f0_2 firstText = Goalvm.getBathHour();
                        if (firstText != null) {
                            firstText.i(textString);
                        }
                    }
                    break;
                }
            case 1:
                {
                    EditFormBinding2 object = this.binding;
                    String textString = f3.f_2.m(object.fourthEdit);
                    GoalFormState Goalvm = object.viewModel;
                    if (Goalvm != null) {
                        androidx.lifecycle.f0_2 fourthText = Goalvm.getCommutingMinute();
                        if (fourthText != null) {
                            fourthText.i(textString);
                        }
                    }
                    break;
                }
            // The default branch catches every index other than 0 and 1. An index of 2, or a
            // negative one, therefore writes to the sleep-hour holder.
            default:
                {
                    EditFormBinding2 object = this.binding;
                    String textString = f3.f_2.m(object.extraEdit);
                    GoalFormState Goalvm = object.viewModel;
                    if (Goalvm != null) {
                        androidx.lifecycle.f0_2 extraText = Goalvm.getSleepHour();
                        if (extraText != null) {
                            extraText.i(textString);
                        }
                    }
                    break;
                }
        }
    }
}
