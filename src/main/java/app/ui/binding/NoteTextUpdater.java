/*
 * Inverse-binding listener. When an edit field changes, onChange() reads its text through f3.f_2.m
 * and hands it to i() on the matching view-model holder. The index fixed at construction picks the
 * pair: 0 is secondEdit to getBathMinute(), 1 is fifthEdit to getMealHour(), and any other value
 * is extraEdit1 to getSleepMinute().
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import dailyTime.actions.GoalFormState;

// Pushes the text of the edit field selected by index back into the view model.
public final class NoteTextUpdater implements InverseBindingListener {
    public final int index;
    public final ActivityBrireVioBinding binding;
    public NoteTextUpdater(ActivityBrireVioBinding viewDataBinding, int index) {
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
                    String textString = f3.f_2.m(object.secondEdit);
                    GoalFormState Goalvm = object.viewModel;
                    if (Goalvm != null) {
                        androidx.lifecycle.f0_2 secondText = Goalvm.getBathMinute();
                        if (secondText != null) {
                            secondText.i(textString);
                        }
                    }
                    break;
                }
            case 1:
                {
                    EditFormBinding2 object = this.binding;
                    String textString = f3.f_2.m(object.fifthEdit);
                    GoalFormState Goalvm = object.viewModel;
                    if (Goalvm != null) {
                        androidx.lifecycle.f0_2 fifthText = Goalvm.getMealHour();
                        if (fifthText != null) {
                            fifthText.i(textString);
                        }
                    }
                    break;
                }
            // The default branch catches every index other than 0 and 1. An index of 2, or a
            // negative one, therefore writes to the sleep-minute holder.
            default:
                {
                    EditFormBinding2 object = this.binding;
                    String textString = f3.f_2.m(object.extraEdit1);
                    GoalFormState Goalvm = object.viewModel;
                    if (Goalvm != null) {
                        androidx.lifecycle.f0_2 extraText1 = Goalvm.getSleepMinute();
                        if (extraText1 != null) {
                            extraText1.i(textString);
                        }
                    }
                    break;
                }
        }
    }
}
