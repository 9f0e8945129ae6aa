/*
 * Abstract base for the daily-time onboarding binding. It keeps the included binding and a view
 * model, and passes 3 to BindingMapper as its second constructor argument.
 */
package app.ui.binding;

import android.view.View;

import app.listeners.ItemViewModel;

public abstract class OnboardingDailyTimeBaseBinding extends binding.BindingMapper {

    /**
     * Left non-final. OnboardingDailyTimeBinding reads it afresh on each executeBindings() pass.
     */
    public ItemViewModel viewModel;
    public final DialogBindingBase2 includedBinding;

    public OnboardingDailyTimeBaseBinding(Object obj, View root, DialogBindingBase2 includedBinding) {
        super(root, 3, obj);
        this.includedBinding = includedBinding;
    }
}
