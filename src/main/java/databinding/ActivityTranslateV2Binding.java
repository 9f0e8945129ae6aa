package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;
import com.brivotra.android.milestone.ui.setting.translate.TranslateActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import translate.TranslateViewModel;

/**
 * Binding of the word-translation screen (activity_translate_v2): its views are found by id. The
 * language field is bound to selectedLanguage (a newly picked language of the list starts a new pool of word
 * numbers, the English "numbers" entries the Skip and Next clicks draw from), the translation
 * field both ways to inputText, and the two word views show sourceWord and translatedWord.
 */
public class ActivityTranslateV2Binding extends BindingMapper {
    public final ImageView backBtn;
    public final AutoCompleteTextView langFromTextView;
    public final AppCompatButton translateSkipBtn;
    public final AppCompatButton translateNextBtn;
    /** Hidden once a language is applied; shown again when the search text is blank. */
    public final ConstraintLayout container;
    public final TextView sourceWordText;
    public final TextView translatedWordText;
    public final EditText translationInput;
    protected TranslateViewModel mViewModel;
    private long dirtyFlags = -1L;
    private boolean languageBound;

    public ActivityTranslateV2Binding(View root) {
        super(root, 3, null);
        this.backBtn = root.findViewById(R.id.back_btn);
        this.langFromTextView = root.findViewById(R.id.lang_from_text_view);
        this.translateSkipBtn = root.findViewById(R.id.translate_skip_btn);
        this.translateNextBtn = root.findViewById(R.id.translate_next_btn);
        this.container = root.findViewById(R.id.translate_container);
        this.sourceWordText = root.findViewById(R.id.translate_source_word);
        this.translatedWordText = root.findViewById(R.id.translate_translated_word);
        this.translationInput = root.findViewById(R.id.translate_input);
        translationInput.addTextChangedListener(new Watcher(false));
        setRootTag(root);
        invalidateAll();
    }

    /** Writes a field's text into the view model: the language field or the translation field. */
    private final class Watcher implements TextWatcher {
        private final boolean language;

        Watcher(boolean language) {
            this.language = language;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {
            TranslateViewModel vm = mViewModel;
            if (vm == null) return;
            String text = s.toString();
            if (!language) {
                if (!text.equals(vm.getInputText().getValue())) vm.getInputText().setValue(text);
            } else if (!text.equals(vm.getSelectedLanguage().getValue())) {
                vm.getSelectedLanguage().setValue(text);
                // Letters typed on the way to a language's name start no pool.
                if (!Arrays.asList(getRoot().getResources().getStringArray(R.array.languages)).contains(text)) return;
                String[] numbers = TranslateActivity.Companion
                        .localizedResources(getRoot().getContext(), Locale.ENGLISH).getStringArray(R.array.numbers);
                vm.getLanguages().setValue(new ArrayList<>(Arrays.asList(numbers)));
            }
        }
    }

    public TranslateViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(TranslateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        TranslateViewModel vm = mViewModel;
        if (vm == null) return;
        // The language field's listener is added on the first pass, after the screen's own
        // listeners, as data binding adds its text watchers.
        if (!languageBound) {
            languageBound = true;
            langFromTextView.addTextChangedListener(new Watcher(true));
        }
        updateLiveDataRegistration(0, vm.getSourceWord());
        updateLiveDataRegistration(1, vm.getTranslatedWord());
        updateLiveDataRegistration(2, vm.getInputText());
        sourceWordText.setText(vm.getSourceWord().getValue());
        translatedWordText.setText(vm.getTranslatedWord().getValue());
        String input = vm.getInputText().getValue();
        if (input != null && !input.equals(translationInput.getText().toString())) {
            translationInput.setText(input);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
