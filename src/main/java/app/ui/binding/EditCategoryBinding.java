package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.ItemViewModel;

public abstract class EditCategoryBinding extends binding.BindingMapper {
    public final EditText onboardingBathTimeHourEditText;
    public final EditText onboardingBathTimeMinEditText;
    public final EditText onboardingCommutingTimeHourEditText;
    public final EditText onboardingCommutingTimeMinEditText;
    public final ImageButton onboardingDailyTimeEditBtn;
    public final AppCompatButton onboardingDailyTimeSummaryDoneBtn;
    public final TextView hintView;
    public final TextView nameLabel;
    public final EditText onboardingMealTimeHourEditText;
    public final EditText onboardingMealTimeMinEditText;
    public final EditText onboardingSleepTimeHourEditText;
    public final EditText onboardingSleepTimeMinEditText;
    public ItemViewModel mViewModel;

    /**
     * The daily-time summary form: an hour and a minute field for each of bath, commuting, meal
     * and sleep time, the edit and done buttons and two labels, passed in that order (the order
     * of their ids). The eight EditText parameters share a type, so only this order keeps each
     * field on its own view.
     */
    public EditCategoryBinding(Object _bindingComponent, View _root, EditText nameEdit0,
                                  EditText colorEdit, EditText iconEdit0, EditText noteEdit, ImageButton clearButton,
                                  AppCompatButton savebutton, TextView textView0, TextView textView1,
                                  EditText focal0, EditText focal1, EditText focal2, EditText focal3) {

        super(_root, 3, _bindingComponent);
        this.onboardingBathTimeHourEditText = nameEdit0;
        this.onboardingBathTimeMinEditText = colorEdit;
        this.onboardingCommutingTimeHourEditText = iconEdit0;
        this.onboardingCommutingTimeMinEditText = noteEdit;
        this.onboardingDailyTimeEditBtn = clearButton;
        this.onboardingDailyTimeSummaryDoneBtn = savebutton;
        this.hintView = textView0;
        this.nameLabel = textView1;
        this.onboardingMealTimeHourEditText = focal0;
        this.onboardingMealTimeMinEditText = focal1;
        this.onboardingSleepTimeHourEditText = focal2;
        this.onboardingSleepTimeMinEditText = focal3;

    }

    public ItemViewModel getViewModel() {
        return mViewModel;
    }

    /** Sets the view model and schedules a full pass, as every bound value is read from it. */
    public void setViewModel(ItemViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }
}
