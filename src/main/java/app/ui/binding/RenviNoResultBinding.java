package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.renvino.RenviNoViewModel;
import binding.BindingMapper;

/**
 * The anxiety test's result page (fragment_emotion_test_result): the three results in the user's
 * language (thinking pattern, anxiety cause, life area), the share button and the done button.
 * Views are found by id in the constructor. RenviNoResultBindingImpl observes the view model.
 */
public abstract class RenviNoResultBinding extends BindingMapper {
    public final TextView thoughtText;
    public final TextView causeText;
    public final TextView lifeAreaText;
    public final AppCompatButton renviNoShareBtn;
    public final AppCompatButton anxietyFactorResultDoneBtn;

    protected RenviNoViewModel mViewModel;

    protected RenviNoResultBinding(Object bindingComponent, View root, int localFieldCount) {
        super(root, localFieldCount, bindingComponent);
        this.thoughtText = root.findViewById(com.brivotra.android.milestone.R.id.thought_text);
        this.causeText = root.findViewById(com.brivotra.android.milestone.R.id.cause_text);
        this.lifeAreaText = root.findViewById(com.brivotra.android.milestone.R.id.life_area_text);
        this.renviNoShareBtn = root.findViewById(com.brivotra.android.milestone.R.id.renvi_no_share_btn);
        this.anxietyFactorResultDoneBtn = root.findViewById(com.brivotra.android.milestone.R.id.anxiety_factor_result_done_btn);
    }

    public RenviNoViewModel getViewModel() {
        return mViewModel;
    }

    /** Sets the view model and schedules a full pass, as every bound value is read from it. */
    public void setViewModel(RenviNoViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }
}
