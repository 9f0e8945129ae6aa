package app.ui.binding;

import android.view.View;

import app.listeners.ItemViewModel;

public abstract class OnboardingDailyTimeBaseBinding extends b1.o_2 {

    /**
     * Left non-final. OnboardingDailyTimeBinding reads it afresh on each A() pass.
     */
    public ItemViewModel viewModel;
    public final TimeSelectorBinding includedBinding;

    public OnboardingDailyTimeBaseBinding(Object obj, View root, TimeSelectorBinding includedBinding) {
        super(root, 3, obj);
        this.includedBinding = includedBinding;
    }
}
