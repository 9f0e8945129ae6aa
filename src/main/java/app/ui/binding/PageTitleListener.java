/*
 * Copies text typed into a MilestoneFormBinding's name or city field into the SignViewModel
 * attached to that binding. The id fixed at construction chooses the field: 0 means the name, and
 * anything else means the city. onChange reads the text with BindingAdapters.getTextValue and
 * passes it to the matching f0_2 on the view model.
 */
package app.ui.binding;

import android.widget.EditText;

import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.signin.SignViewModel;
import androidx.databinding.InverseBindingListener;

public final class PageTitleListener implements InverseBindingListener {
    public final int id;
    public final MilestoneFormBinding binding;

    public PageTitleListener(MilestoneFormBinding binding, int id) {
        this.id = id;
        this.binding = binding;
    }

    // Pushes the edited text back into the matching view model value.
    @Override
    public final void onChange() {
        // id 0 routes to nameField and nameLiveData, while any other id, for example 1 or -1,
        // routes to cityField and cityLiveData.
        switch (this.id) {
            case 0:
                BaseFormBinding baseformbinding = this.binding;
                EditText etName = baseformbinding.nameField;
                String name = BindingAdapters.getTextValue(etName);
                SignViewModel signViewModel = baseformbinding.viewModel;
                // If the binding has no view model yet, or the view model's field is null, the
                // text is still read but is passed nowhere. The city branch below behaves the same
                // way.
                if (signViewModel != null) {
                    f0_2 nameLiveData = signViewModel.nameLiveData;
                    if (nameLiveData != null) {
                        nameLiveData.i(name);
                    }
                }
                return;
            default:
                BaseFormBinding baseformbinding2 = this.binding;
                EditText etCity = baseformbinding2.cityField;
                String city = BindingAdapters.getTextValue(etCity);
                SignViewModel signViewModel2 = baseformbinding2.viewModel;
                if (signViewModel2 != null) {
                    f0_2 cityLiveData = signViewModel2.cityLiveData;
                    if (cityLiveData != null) {
                        cityLiveData.i(city);
                    }
                }
                return;
        }
    }
}
