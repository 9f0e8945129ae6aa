/*
 * Validates a form field after each edit, with number choosing the screen. For 0 the fragment must
 * be an EmailChangeFragment, and the next button is enabled only while the view model's email
 * matches its pattern. Otherwise it must be a SignInFragment, and save is enabled only when
 * isResending and codeSent are both true. A green check icon marks a valid field.
 */
package app.signin

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.EmailChangeFragment
import com.brivotra.android.milestone.ui.sign.SignInFragment

class FieldTextWatcher(private val fragment: Fragment, private val editText: TextInputEditText, private val number: Int): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when(number){
            0 -> {
                // A wrong fragment type throws ClassCastException here, and the cast also
                // smart-casts fragment for the rest of the branch.
                fragment as EmailChangeFragment
                if (fragment.viewModel.emailPattern.value!!.matches(fragment.viewModel.email.value.toString())){
                    fragment.binding.nextBtn.isEnabled = true
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.check_circle_circle_green, 0)
                }else{
                    fragment.binding.nextBtn.isEnabled = false
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            else -> {
                fragment as SignInFragment
                // Checks view model state rather than s. For example, a 7-character value clears
                // codeSent and an 8-character value sets it.
                if (fragment.viewModel.loginError.value.toString().length >= 8){
                    fragment.viewModel.codeSent.value = true
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.check_circle_circle_green, 0)
                }else{
                    fragment.viewModel.codeSent.value = false
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                fragment.binding.saveButton.isEnabled = fragment.viewModel.isResending.value!! && fragment.viewModel.codeSent.value!!
            }
        }
    }
}
