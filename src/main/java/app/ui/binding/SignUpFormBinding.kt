/*
 * Binds a sign-up view model onto a form with three text inputs, a checkbox, a submit button, a
 * warning text and a terms text. Five LiveData fields are registered in slots 0 to 4. When one
 * changes, onFieldChange routes it to a handler that raises its own dirty bit (0x1, 0x2, 0x4, 0x8
 * or 0x10), and the binding asks for a rebind. executeBindings snapshots and clears the bits,
 * reads and re-registers only the LiveData whose bits are set, and writes the matching views.
 * Password checks write validity back into the view model and call validateForm.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.brivotra.android.milestone.R
import app.binding.adapter.BindingAdapters
import k4.c_2 as AppHelper
import app.listener.MultiTypeHolder
import app.watcher.CheckedChangeListener
import com.google.android.material.textfield.TextInputEditText

/**
 * Each view is cast from its slot, so the indices must stay aligned with sViewsWithIds and the 22
 * slots passed to mapBindings.
 */
class SignUpFormBinding private constructor(view: View, bindings: Array<Any?>) : ItemModelC(null, view, bindings[7] as AppCompatButton, bindings[11] as TextView,bindings[14] as TextView,bindings[6] as CheckBox, bindings[18] as TextView,bindings[4] as TextView, bindings[1] as TextInputEditText,bindings[3] as TextInputEditText
    , bindings[2] as TextInputEditText, bindings[5] as TextView, bindings[19] as TextView, bindings[20] as ImageView, bindings[21] as ProgressBar) {
    /**
     * Built once with this binding. executeBindings attaches them only under bit 0x80, so they
     * stay attached across partial rebinds.
     */
    val checkedListener = ViewClickListener(this,  0)
    val firstFieldListener = AppHelper(this,  20)
    val secondFieldListener = MultiTypeHolder(this, 20)
    val thirdFieldListener = ViewClickListener(this, 1)
    /**
     * Starts with every bit set, so hasPendingBindings is true until the init block's
     * invalidateAll narrows it to 0x80.
     */
    var mDirtyFlags: Long = -1L

    /**
     * The only public entry point. mapBindings fills a 22-slot array from the layout's binding
     * tags and from the ids in sViewsWithIds, and the private constructor then casts those slots.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 22, null, sViewsWithIds)) {}

    init {
        // These views were located through their binding tags, and the tags are cleared once the
        // views are held.
        signUpButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        checkBox.tag = null
        reEnterPasswordWarningText.tag = null
        signUpEmailInputEditText.tag = null
        signUpEnterPasswordInputEditText.tag = null
        signUpPasswordInputEditText.tag = null
        txtTnC.tag = null
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full pass.
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces every bit with 0x80, which every mask in executeBindings includes. One pass
            // therefore refreshes all views and reattaches the listeners.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, mFieldId: Int): Boolean {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 passwordError, 1
        // emailError, 2 canSubmit, 3 nameValid, 4 confirmPasswordError. Any other slot reports no
        // change.
        when (localFieldId) {
            0 -> {
                return onLivePasswordError(`object` as MutableLiveData<String>?, mFieldId)
            }
            1 -> {
                return onLiveEmailError(`object` as MutableLiveData<String>?, mFieldId)
            }
            2 -> {
                return onLiveCanSubmit(`object` as MutableLiveData<Boolean>?, mFieldId)
            }
            3 -> {
                return onLiveNameValid(`object` as MutableLiveData<Boolean>?, mFieldId)
            }
            4 -> {
                return onLiveConfirmPasswordError(`object` as MutableLiveData<String>?, mFieldId)
            }
        }
        return false
    }

    private fun onLivePasswordError(livePasswordError: MutableLiveData<String>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the value dirty, and returning true makes the binding request a
        // rebind. The four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and
        // 0x10.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onLiveEmailError(liveEmailError: MutableLiveData<String>?, fieldId: Int): Boolean {

        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    fun onLiveCanSubmit( liveCanSubmit: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onLiveNameValid(liveNameValid: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onLiveConfirmPasswordError(liveConfirmPasswordError: MutableLiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var viewModelConfirmPasswordErrorGetValue: String? = null
        var liveEmailErrorGetValue: String? = null
        var viewModelPasswordErrorGetValue: String? = null
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The reads in the first block use ?., so with no view model the strings stay null and the
        // booleans false.
        val viewModel = this.viewModel
        var viewModelCanSubmitGetValue = false
        var viewModelNameValidGetValue = false
        // 0xdf is the union of all masks below. 0x40 appears in every mask, so raising it
        // refreshes every section just as 0x80 does.
        if ((dirtyFlags and 0xdfL) != 0L) {


            // Password and confirm values are read together because the match check needs both.
            // For example, a change to passwordError alone (0x1) still reads the confirm value but
            // later rebinds only the password field text.
            if ((dirtyFlags and 0xd1L) != 0L) {

                val viewModelPasswordError = viewModel?.passwordError
                val liveConfirmPasswordError = viewModel?.confirmPasswordError

                // Registering again on each pass moves the observer to whatever LiveData the view
                // model now holds, and a null LiveData unregisters the slot.
                updateLiveDataRegistration(0, viewModelPasswordError)
                updateLiveDataRegistration(4, liveConfirmPasswordError)

                viewModelPasswordErrorGetValue = viewModelPasswordError?.value
                viewModelConfirmPasswordErrorGetValue = liveConfirmPasswordError?.value

            }

            if ((dirtyFlags and 0xc2L) != 0L) {

                val liveEmailError = viewModel?.emailError
                updateLiveDataRegistration(1, liveEmailError)

                liveEmailErrorGetValue = liveEmailError?.value

            }

            if ((dirtyFlags and 0xc4L) != 0L) {

                val liveCanSubmit = viewModel?.canSubmit
                updateLiveDataRegistration(2, liveCanSubmit)
                // safeUnbox turns a null value into false, so the button stays disabled while
                // canSubmit has no value.
                viewModelCanSubmitGetValue = ViewDataBinding.safeUnbox(liveCanSubmit?.value)
            }

            if ((dirtyFlags and 0xc8L) != 0L) {

                val liveNameValid = viewModel?.nameValid
                updateLiveDataRegistration(3, liveNameValid)
                viewModelNameValidGetValue = ViewDataBinding.safeUnbox(liveNameValid?.value)
            }
        }

        if ((dirtyFlags and 0xc4L) != 0L) {
            signUpButton.isEnabled = viewModelCanSubmitGetValue
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            if (viewModelNameValidGetValue != checkBox.isChecked) {
                checkBox.isChecked = viewModelNameValidGetValue
            }
        }
        // Only a full rebind reaches here, so listeners and the terms text are set once per
        // invalidateAll, not on every LiveData change.
        if ((dirtyFlags and 0x80L) != 0L) {
            if (checkedListener == null) {
                checkBox.setOnCheckedChangeListener(null)
            } else {
                checkBox.setOnCheckedChangeListener(CheckedChangeListener(checkedListener))
            }

            BindingAdapters.bindListener(signUpEmailInputEditText, firstFieldListener)
            BindingAdapters.bindListener(signUpEnterPasswordInputEditText, secondFieldListener)
            BindingAdapters.bindListener(signUpPasswordInputEditText, thirdFieldListener)

            androidx.work.e0_2.L(txtTnC, "Terms of Use")
            androidx.work.e0_2.I(txtTnC, "Privacy Policy")
        }

        // Worked cases for password then confirm. "abcdefgh"/"abcdefgx" shows the mismatch string
        // and sets confirmValid false. "abcdefgh"/"abcdefgh" empties the warning and sets both
        // flags true. "abcdefgh"/"abc" shows a second string and sets confirmValid false. An
        // 8-character password with a null confirm, or a null or empty password, changes nothing.
        if ((dirtyFlags and 0xd1L) != 0L) {
            val errorText = reEnterPasswordWarningText
            val signViewModel = viewModel!!

            // Both values need at least 8 characters and must be equal before they count as valid.
            if (viewModelPasswordErrorGetValue != null) {
                if (viewModelPasswordErrorGetValue.length >= 8) {
                    if (viewModelConfirmPasswordErrorGetValue != null) {
                        if (viewModelConfirmPasswordErrorGetValue.length >= 8) {
                            if (viewModelPasswordErrorGetValue != viewModelConfirmPasswordErrorGetValue) {
                                errorText.text = errorText.context.getString(R.string.password_dont_match)
                                errorText.visibility = View.VISIBLE
                                signViewModel.confirmValid.value = false
                                signViewModel.validateForm()
                            } else {
                                errorText.text = ""
                                // INVISIBLE rather than GONE keeps the warning's layout space.
                                errorText.visibility = View.INVISIBLE
                                // Only this branch writes passwordValid, and it writes only true.
                                signViewModel.passwordValid.value = true
                                signViewModel.confirmValid.value = true
                                signViewModel.validateForm()
                            }
                        } else {
                            errorText.text = errorText.context.getString(2132018441)
                            errorText.visibility = View.VISIBLE
                            signViewModel.confirmValid.value = false
                            signViewModel.validateForm()
                        }
                    }
                } else if (viewModelPasswordErrorGetValue.isNotBlank() && viewModelConfirmPasswordErrorGetValue != null && viewModelConfirmPasswordErrorGetValue.isNotBlank()) {
                    errorText.text = errorText.context.getString(R.string.password_dont_match)
                    errorText.visibility = View.VISIBLE
                    signViewModel.confirmValid.value = false
                    signViewModel.validateForm()
                }
            }
            var spCF = signUpEnterPasswordInputEditText

           // The check icon needs both values non-blank, a password of at least 8 characters and
           // equal values, e.g. "abcdefgh" twice. Any other non-blank pair clears it, and with
           // either value blank or null the icon is left as it was.
           if(viewModelPasswordErrorGetValue != null && viewModelPasswordErrorGetValue.isNotBlank() && viewModelConfirmPasswordErrorGetValue!= null && viewModelConfirmPasswordErrorGetValue.isNotBlank()){
               if(viewModelPasswordErrorGetValue.length>=8){
                   if(viewModelConfirmPasswordErrorGetValue.length>1){
                       if(viewModelPasswordErrorGetValue==viewModelConfirmPasswordErrorGetValue){
                           // Relative bounds put the icon at the end edge, which follows layout
                           // direction, and zeros clear all four positions.
                           spCF.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_check,0)

                       }else{
                           spCF.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                       }

                   }else{
                       spCF.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                   }
               }else{
                   spCF.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
               }

           }

        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            BindingAdapters.bindText(signUpEmailInputEditText, liveEmailErrorGetValue)
        }
        // 0xd0 leaves out 0x1, so a change to passwordError alone does not rewrite the confirm
        // field. Likewise, 0xc1 leaves out 0x10.
        if ((dirtyFlags and 0xd0L) != 0L) {
            BindingAdapters.bindText(signUpEnterPasswordInputEditText, viewModelConfirmPasswordErrorGetValue)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            BindingAdapters.bindText(signUpPasswordInputEditText, viewModelPasswordErrorGetValue)
        }

    }



    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()

            // Slots 0 to 7 are the views cast in the constructor. Ids mapped here take slots 8 to
            // 21, within the 22 passed to mapBindings.
            sViewsWithIds.put(R.id.socialMediaButtons, 8)
            sViewsWithIds.put(2131364795, 9)
            sViewsWithIds.put(R.id.pintCodeInputContainer, 10)
            // continueButton in slot 11 is among the views the constructor casts, here as a
            // TextView. Renumbering any entry moves that cast with it.
            sViewsWithIds.put(R.id.continueButton, 11)
            sViewsWithIds.put(R.id.orTextView, 12)
            sViewsWithIds.put(R.id.textviewSignIn, 13)
            sViewsWithIds.put(R.id.edittextYourEmail, 14)
            sViewsWithIds.put(R.id.edittextYourPassword, 15)
            sViewsWithIds.put(R.id.edittextYourPasswordTag, 16)
            sViewsWithIds.put(R.id.edittextYourEmailTag, 17)
            sViewsWithIds.put(R.id.iconPassword, 18)
            sViewsWithIds.put(R.id.emailWarningText, 19)
            sViewsWithIds.put(R.id.backButton, 20)
            sViewsWithIds.put(R.id.progressBar, 21)

        }
    }
}
