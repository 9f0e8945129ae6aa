/*
 * Copies text typed into one of three edit fields of a HistoryPageBindingImpl back into the
 * matching field of that page's GoalFormState. The field is picked by kind, which is fixed at
 * construction. Each onChange reads host.mViewModel afresh, so a view model swapped on the host is
 * used from the next call.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import dailyTime.actions.GoalFormState;
import app.binding.adapter.BindingAdapters;

public final class LiveDataRefresher implements InverseBindingListener {

    public final HistoryPageBindingImpl host;
    public final int kind;

    public LiveDataRefresher(HistoryPageBindingImpl pageHost, int pageKind) {
        this.kind = pageKind;
        this.host = pageHost;
    }

    @Override
    public final void onChange() {
        GoalFormState vm;
        String value;

        // 0 reads the bath minutes and 1 the meal hours. Any other kind, not just 2, reads the sleep
        // minutes.
        switch (kind) {
            case 0:
                // When the view model, or the field it returns, is null, the text read here is
                // dropped and nothing is written. The same holds in the other two cases.
                value = BindingAdapters.getTextString(host.memoEdit);
                vm = host.mViewModel;

                if (vm != null) {
                    androidx.lifecycle.f0_2 mutableLiveData = vm.getBathMinute();

                    if (mutableLiveData != null) {
                        // The text is passed to i() as a String, with no conversion to a number.
                        mutableLiveData.i(value);
                        break;
                    }
                }
                break;
            case 1:
                value = BindingAdapters.getTextString(host.urlEdit);
                vm = host.mViewModel;

                if (vm != null) {
                    androidx.lifecycle.f0_2 mutableLiveData = vm.getMealHour();

                    if (mutableLiveData != null) {
                        mutableLiveData.i(value);
                        break;
                    }
                }
                break;
            default:
                value = BindingAdapters.getTextString(host.tagEdit);
                vm = host.mViewModel;

                if (vm != null) {
                    androidx.lifecycle.f0_2 mutableLiveData = vm.getSleepMinute();

                    if (mutableLiveData != null) {
                        mutableLiveData.i(value);
                        break;
                    }
                }
                break;
        }
    }
}
