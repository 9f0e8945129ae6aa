package signin

import android.text.Editable
import android.text.TextWatcher

import com.brivotra.android.milestone.ui.sign.EditProfileFragment

/**
 * Copies a profile drop-down's text into the sign-up view model under the names the profile's
 * save (SignUpClickListener) reads: kind 0 is the job list (lastName, stored as User.job), any
 * other kind the field list (city, stored as User.field).
 */
class ProfileFieldWatcher(private val fragment: EditProfileFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        when (kind) {
            0 -> fragment.viewModel.lastName.value = text
            else -> fragment.viewModel.city.value = text
        }
    }
}
