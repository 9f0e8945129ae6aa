/*
 * Inverse-binding listener that copies text typed into a form field back into the form's view
 * model. The index given at construction picks the field: 0 reads thirdEdit into the commuting
 * hour LiveData, and every other index reads sixthEdit into the meal minute LiveData.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import androidx.lifecycle.MutableLiveData;

import dailyTime.actions.GoalFormState;
import app.binding.adapter.BindingAdapters;

public final class LiveDataUpdater implements InverseBindingListener {

    public final int switchIndex;
    public final ActivityBrireVioBinding owner;

    public LiveDataUpdater(ActivityBrireVioBinding owner, int index) {
        this.switchIndex = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (switchIndex){
            case 0:
                // The owner binding is used through its EditFormBinding2 type, which holds the
                // edits and viewModel.
                EditFormBinding2 cacheOwnerDetail = owner;
                String cacheOwnerName = BindingAdapters.getText(cacheOwnerDetail.thirdEdit);
                GoalFormState cacheViewModel = cacheOwnerDetail.viewModel;

                // A null view model or LiveData drops the typed text without error.
                if (cacheViewModel != null) {
                    MutableLiveData value = cacheViewModel.getCommutingHour();
                    if (value != null) {
                        value.setValue(cacheOwnerName);
                    }
                }
                break;

            default:
            {
                EditFormBinding2 cacheOwnerDetail2 = owner;
                String cacheOwnerName2 = BindingAdapters.getText(cacheOwnerDetail2.sixthEdit);
                GoalFormState cacheViewModel2 = cacheOwnerDetail2.viewModel;

                if (cacheViewModel2 != null) {
                    MutableLiveData value = cacheViewModel2.getMealMinute();
                    if (value != null) {
                        value.setValue(cacheOwnerName2);
                    }
                }
            }
        }
    }
}
