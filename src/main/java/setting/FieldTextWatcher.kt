package setting

import android.text.Editable
import android.text.TextWatcher
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment

/**
 * Keeps the profile page's two dropdowns in the shared view model: kind 0 is the job
 * (searchField), any other kind the field of work (suggestField). The save click maps these
 * labels to the stored English values.
 */
class FieldTextWatcher(
    private val fragment: SettingEditProfileFragment,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val label = s?.toString()
        when (kind) {
            0 -> if (fragment.viewModel.job.value != label) fragment.viewModel.job.value = label
            else -> if (fragment.viewModel.field.value != label) fragment.viewModel.field.value = label
        }
    }
}
