/*
 * Checks the three sign-up fields as the user types and keeps the view model's validity flags and
 * the warning views in step. The password watcher (mode 0) works in onTextChanged: it needs at
 * least 8 characters and compares the stored password with confirmPassword. The re-entry watcher
 * (mode 1) compares the typed text with the stored password and changes only the field's look. The
 * e-mail watcher works in afterTextChanged, matching the stored e-mail against emailPattern. Only
 * the password and e-mail paths set flags and call updateSignUpEnabled, and both clear
 * isSignUpEnabled on failure.
 */
package app.signin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.viewutil.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.brivotra.android.milestone.ui.sign.SignUpFragment

// mode 0: password field, 1: re-entered password field, otherwise: email field
class SignUpTextWatcher(
    private val fragment: SignUpFragment,
    private val editText: TextInputEditText,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The e-mail mode has no branch here, so for it this call does nothing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                // Length is taken from s. Seven characters such as "abcdefg" fail, and eight such
                // as "abcdefgh" pass.
                if (s.toString().length >= 8) {
                    // The comparison reads the view model's values, not s, so it relies on them
                    // being current. The !! throws if isPasswordConfirmed holds no value.
                    if (fragment.viewModel.isPasswordConfirmed.value!! &&
                        fragment.viewModel.password.value != fragment.viewModel.confirmPassword.value
                    ) {
                        // The flag is cleared first so that the call below passes false, and both
                        // password fields show reEnterPasswordWarningText as invalid.
                        fragment.viewModel.isPasswordConfirmed.value = false
                        ViewUtils.updateValidationState(
                            fragment.binding.signUpPasswordInputEditText,
                            fragment.binding.reEnterPasswordWarningText,
                            fragment.viewModel.isPasswordConfirmed.value!!,
                            true
                        )
                        ViewUtils.updateValidationState(
                            fragment.binding.signUpEnterPasswordInputEditText,
                            fragment.binding.reEnterPasswordWarningText,
                            false,
                            true
                        )
                    } else {
                        // This branch runs when the earlier confirmation flag is false or the two
                        // stored passwords match. Both flags are then set true.
                        fragment.viewModel.isPasswordValid.value = true
                        ViewUtils.updateValidationState(
                            editText,
                            fragment.binding.passwordWarningText,
                            fragment.viewModel.isPasswordValid.value!!,
                            true
                        )
                        fragment.viewModel.isPasswordConfirmed.value = true
                        ViewUtils.updateValidationState(
                            fragment.binding.signUpPasswordInputEditText,
                            fragment.binding.reEnterPasswordWarningText,
                            true,
                            true
                        )
                        // Called only after both flags are written, so it sees the new state.
                        fragment.viewModel.updateSignUpEnabled()
                    }
                } else {
                    // For example, five characters mark the password invalid under
                    // passwordWarningText.
                    fragment.viewModel.isPasswordValid.value = false
                    ViewUtils.updateValidationState(
                        editText,
                        fragment.binding.passwordWarningText,
                        fragment.viewModel.isPasswordValid.value!!,
                        true
                    )
                    // Sign-up is switched off directly, without going through updateSignUpEnabled.
                    fragment.viewModel.isSignUpEnabled.value = false
                }
            }
            1 -> {
                // For example, stored "password1" and typed "password1" gives the valid state. A
                // null stored password compares as the text "null".
                if (s.toString().length >= 8 && fragment.viewModel.password.value.toString() == s.toString()) {
                    ViewUtils.updateValidationState(
                        editText,
                        fragment.binding.reEnterPasswordWarningText,
                        true,
                        true
                    )
                }
                else if (s.toString().length >= 8 && fragment.viewModel.password.value.toString() != s.toString()) {
                    ViewUtils.updateValidationState(
                        editText,
                        fragment.binding.reEnterPasswordWarningText,
                        false,
                        true
                    )
                } else if (s.toString().length in 1..7) {
                    // Text of 1 to 7 characters, and empty text below, get the same invalid state
                    // as a mismatch.
                    ViewUtils.updateValidationState(
                        editText,
                        fragment.binding.reEnterPasswordWarningText,
                        false,
                        true
                    )
                }
                else {
                    ViewUtils.updateValidationState(
                        editText,
                        fragment.binding.reEnterPasswordWarningText,
                        false,
                        true
                    )
                }
            }
        }
    }

    /**
     * Modes 0 and 1 validate in onTextChanged, so here only the e-mail mode acts.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> Unit
            1 -> {  }
            else -> {
                // The pattern is tested against the view model's e-mail, not s. The !! throws if
                // emailPattern holds no value.
                if (fragment.viewModel.emailPattern.value!!.matches(fragment.viewModel.email.value.toString())) {
                    fragment.viewModel.isEmailValid.value = true
                    ViewUtils.updateValidationState(
                        editText,
                        fragment.binding.emailWarningText,
                        true,
                        false
                    )
                    fragment.viewModel.updateSignUpEnabled()
                } else {
                    fragment.viewModel.isEmailValid.value = false
                    // Zeros clear every compound drawable. INVISIBLE hides the warning but keeps
                    // its layout space, so a bad e-mail shows no mark at all.
                    fragment.binding.signUpEmailInputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    fragment.binding.emailWarningText.visibility = View.INVISIBLE
                    // Set directly, so sign-up stays off until a later check calls
                    // updateSignUpEnabled.
                    fragment.viewModel.isSignUpEnabled.value = false
                }
            }
        }
    }
}
