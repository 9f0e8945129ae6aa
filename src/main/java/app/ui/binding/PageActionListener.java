/*
 * Reacts to edits in one of two EditTexts of a ReminderSettingsBinding, chosen by the id given at
 * construction. onChange reads the chosen field's text through BindingAdapters.getTextValue.
 */
package app.ui.binding;

import android.widget.EditText;

import app.binding.adapter.BindingAdapters;
import androidx.databinding.InverseBindingListener;

public final class PageActionListener implements InverseBindingListener {
    public final int id;
    public final ReminderSettingsBinding binding;

    public PageActionListener(ReminderSettingsBinding binding, int id) {
        this.id = id;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Only id 0 selects urlInput; every other value, including negative ones, goes to
        // memoInput.
        switch (this.id) {
            case 0:
                // The ReminderSettingsBinding is used through its EditFormBindingBase type, and
                // urlInput and memoInput are reached through that type.
                EditFormBindingBase editformbindingbase = this.binding;
                EditText urlInput = editformbindingbase.urlInput;
                BindingAdapters.getTextValue(urlInput);
                return;
            default:
                EditFormBindingBase editformbindingbase2 = this.binding;
                EditText memoInput = editformbindingbase2.memoInput;
                BindingAdapters.getTextValue(memoInput);
                return;
        }
    }
}
