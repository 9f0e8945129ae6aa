package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

import translate.TranslateViewModel;

/**
 * Binding of the word-translation screen (activity_translate_v2): its views are found by id; the
 * view model is held for the screen, which binds its fields by hand.
 */
public class ActivityTranslateV2Binding extends BindingMapper {
    public final ImageView backBtn;
    public final AutoCompleteTextView langFromTextView;
    public final AppCompatButton translateSkipBtn;
    public final AppCompatButton translateNextBtn;
    /** Hidden once a language is applied; shown again when the search text is blank. */
    public final ConstraintLayout container;
    protected TranslateViewModel mViewModel;

    public ActivityTranslateV2Binding(View root) {
        super(root, 0, null);
        this.backBtn = root.findViewById(R.id.back_btn);
        this.langFromTextView = root.findViewById(R.id.lang_from_text_view);
        this.translateSkipBtn = root.findViewById(R.id.translate_skip_btn);
        this.translateNextBtn = root.findViewById(R.id.translate_next_btn);
        this.container = root.findViewById(R.id.translate_container);
        setRootTag(root);
    }

    public TranslateViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(TranslateViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
