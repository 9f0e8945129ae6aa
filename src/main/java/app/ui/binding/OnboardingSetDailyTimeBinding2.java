/*
 * Base binding that holds an included DialogBindingBase2 and an ItemViewModel. The 3 passed to
 * BindingMapper matches slots 0 to 2, which the subclass handles in onFieldChange.
 */
package app.ui.binding;

import android.view.View;

import binding.BindingMapper;
import app.listeners.ItemViewModel;

public abstract class OnboardingSetDailyTimeBinding2 extends BindingMapper {

    public final DialogBindingBase2 includedLayout;
    public ItemViewModel viewModel;

    public OnboardingSetDailyTimeBinding2(Object obj, View view, DialogBindingBase2 dialogBindingBase2) {
        super(view, 3, obj);
        this.includedLayout = dialogBindingBase2;
    }
}
