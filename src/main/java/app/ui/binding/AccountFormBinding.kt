/*
 * Binds an account edit form to an EditFormViewModel by pushing six LiveData values into the
 * form's views and attaching text watchers to its inputs. dirtyFlags records what is stale:
 * onFieldChange and invalidateAll set bits, hasPendingBindings reports them, and executeBindings
 * takes and clears them under the object lock. It then re-reads and re-registers only the LiveData
 * whose bits are set. The constructors finish with invalidateAll, so the first pass binds every
 * field.
 */
package app.ui.binding

import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.f0_2
import androidx.work.e0_2
import app.binding.adapter.BindingAdapters
import k4.c_2 as AppHelper
import app.listener.MultiTypeHolder
import app.setting.EditFormViewModel
import binding.BindingMapper
import com.google.android.material.textfield.TextInputEditText

/**
 * The array comes from BindingMapper with fixed slots. Each index here must match the view type in
 * that slot, or the cast throws ClassCastException during construction.
 */
class AccountFormBinding private constructor(component: View, objs: Array<Any?>) :
	AutoCompleteBindingBase(null, component, objs[16] as AutoCompleteTextView, objs[9] as ImageButton, objs[11] as AppCompatButton, objs[1] as TextView, objs[26] as AppCompatButton, objs[4] as TextInputEditText,
		                        objs[12] as FrameLayout, objs[2] as ImageView, objs[20] as AutoCompleteTextView, objs[25] as AppCompatButton, objs[3] as TextView)
{
	@JvmField
	val nameInput: TextInputEditText
	/**
	 * Bits: 1 password, 2 email, 4 inputText, 8 name, 16 iconUri, 32 nameCheck, 128 full rebind.
	 * The starting -1 is replaced by 128 in init.
	 */
	var dirtyFlags: Long = -1
	val emailInput: TextInputEditText
	val passwordInput: TextInputEditText

	/**
	 * The four listeners are created once per binding and are handed to the inputs only on a full
	 * rebind in executeBindings.
	 */
	val nameAttrListener = AutoCompleteTextListener(this,0)
	val emailAttrListener = AppHelper(this, 18)
	val passwordAttrListener = MultiTypeHolder(this, 18)
	val textAttrListener = AutoCompleteTextListener(this,1)

	/**
	 * Clears the tag on each bound view and on the root, then marks everything dirty so the first
	 * pass registers all six sources and attaches the watchers.
	 */
	init
	{
		(objs[0] as ScrollView).setTag(null)
		nameInput = objs[5] as TextInputEditText
		this.nameInput.setTag(null)
		this.emailInput = objs[6] as TextInputEditText
		this.emailInput.setTag(null)
		this.passwordInput = objs[7] as TextInputEditText
		this.passwordInput.setTag(null)
		this.hintText.setTag(null)
		this.inputEdit.setTag(null)
		this.iconView.setTag(null)
		this.emptyText.setTag(null)
		this.setRootTag(component)
		this.invalidateAll()
	}

	/**
	 * Builds the view array from the root with NUM_VIEWS slots, filling slots from VIEWS_WITH_IDS.
	 */
	constructor(layoutInflater: View) : this(
		layoutInflater, BindingMapper.mapBindings(layoutInflater, AccountFormBinding.NUM_VIEWS, null, VIEWS_WITH_IDS))

	override fun invalidateAll()
	{
		synchronized(this) {
			// Assigning 128 drops other pending bits, which loses nothing because every mask in
			// executeBindings includes 128.
			this.dirtyFlags = 128
		}

		this.requestRebind()
	}


	/**
	 * Returns true while any bit is set, including bit 128 before the first pass.
	 */
	override fun hasPendingBindings(): Boolean
	{
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true
			}
		}

		return false
	}

	/**
	 * Field id n maps to bit 1 shl n, so id 3 (name) sets 8. Only changeType 0 marks dirty and
	 * returns true. Other types and unknown ids return false and leave the flags unchanged.
	 */
	override fun onFieldChange(localFieldId: Int, changeType: Int, obj: Any?): Boolean {
		when (localFieldId) {
			0 -> {
				var field = obj as f0_2<*>?
					if (changeType == 0) {
						synchronized(this@AccountFormBinding) {
							this@AccountFormBinding.dirtyFlags = this@AccountFormBinding.dirtyFlags or 1L
						}

						return true
					}
			}
			1 -> {
				var field = obj as f0_2<*>?
				if (changeType == 0) {
					synchronized(this@AccountFormBinding) {
						this@AccountFormBinding.dirtyFlags = this@AccountFormBinding.dirtyFlags or 2L
					}

					return true
				}
			}
			2 -> {
				var field = obj as f0_2<*>?
				if (changeType == 0) {
					synchronized(this@AccountFormBinding) {
						this@AccountFormBinding.dirtyFlags = this@AccountFormBinding.dirtyFlags or 4L
					}

					return true
				}
			}
			3 -> {
				var field = obj as f0_2<*>?
				if (changeType == 0) {
					synchronized(this@AccountFormBinding) {
						this@AccountFormBinding.dirtyFlags = this@AccountFormBinding.dirtyFlags or 8L
					}

					return true
				}
			}
			4 -> {
				var field = obj as f0_2<*>?
				if (changeType == 0) {
					synchronized(this@AccountFormBinding) {
						this@AccountFormBinding.dirtyFlags = this@AccountFormBinding.dirtyFlags or 16L
					}

					return true
				}
			}
			5 -> {
				var field = obj as f0_2<*>?
				if (changeType == 0) {
					synchronized(this@AccountFormBinding) {
						this@AccountFormBinding.dirtyFlags = this@AccountFormBinding.dirtyFlags or 32L
					}

					return true
				}
			}
		}

		return false
	}

	override fun executeBindings()
	{
		// Reading and clearing under the lock means a change that arrives mid-pass sets new bits
		// for the next pass instead of being lost.
		val flags: Long = synchronized(this) {
			val pending = this.dirtyFlags
			this.dirtyFlags = 0L
			pending
		}
		// With a null view model every source is registered as null, the values stay null, and the
		// inputs receive null text.
		val vm: EditFormViewModel? = this.viewModel
		var nameCheck: String? = null
		var passwordText: String? = null
		var emailText: String? = null
		var inputText: String? = null
		var nameText: String? = null
		var iconUri: Uri? = null
		if ((flags and 255) != 0L) {
			// Each mask is the field's bit plus 64 and 128. For example, 193 = 128 + 64 + 1, so
			// the password is re-read when its LiveData changes, on a full rebind, or when bit 64
			// is set.
			if ((flags and 193) != 0L) {
				val passwordData = if (vm != null) vm.password else null
				// Registering under id 0 ties this source to branch 0 of onFieldChange. Each block
				// below uses its own id in the same way.
				this.updateLiveDataRegistration(0, passwordData)
				if (passwordData != null) {
					passwordText = passwordData.d() as String?
				}
			}

			if ((flags and 194) != 0L) {
				val emailData = if (vm != null) vm.email else null
				this.updateLiveDataRegistration(1, emailData)
				if (emailData != null) {
					emailText = emailData.d() as String?
				}
			}

			if ((flags and 196) != 0L) {
				val inputData = if (vm != null) vm.inputText else null
				this.updateLiveDataRegistration(2, inputData)
				if (inputData != null) {
					inputText = inputData.d() as String?
				}
			}

			if ((flags and 200) != 0L) {
				val nameData = if (vm != null) vm.name else null
				this.updateLiveDataRegistration(3, nameData)
				if (nameData != null) {
					nameText = nameData.d() as String?
				}
			}

			if ((flags and 208) != 0L) {
				val iconData = if (vm != null) vm.iconUri else null
				this.updateLiveDataRegistration(4, iconData)
				if (iconData != null) {
					iconUri = iconData.d() as Uri?
				}
			}

			if ((flags and 224) != 0L) {
				val nameCheckData = if (vm != null) vm.nameCheck else null
				this.updateLiveDataRegistration(5, nameCheckData)
				if (nameCheckData != null) {
					nameCheck = nameCheckData.d() as String?
				}
			}
		}

		if ((flags and 200) != 0L) {
			BindingAdapters.setTextValue(this.nameInput, nameText)
		}

		// Only bit 128 reaches here, so the watchers and the "*" on emptyText are set once per
		// full rebind, not on each value change.
		if ((flags and 128) != 0L) {
			BindingAdapters.setTextWatcher(this.nameInput, nameAttrListener)
			BindingAdapters.setTextWatcher(this.emailInput, emailAttrListener)
			BindingAdapters.setTextWatcher(this.passwordInput, passwordAttrListener)
			BindingAdapters.setTextWatcher(this.inputEdit, textAttrListener)
			e0_2.j(this.emptyText, "*")
		}

		if ((flags and 194) != 0L) {
			BindingAdapters.setTextValue(this.emailInput, emailText)
		}

		if ((flags and 193) != 0L) {
			BindingAdapters.setTextValue(this.passwordInput, passwordText)
		}

		if ((flags and 224) != 0L) {
			// the hint is only shown while the name check reports a warning
			val textView: View = this.hintText
			// The == check is null-safe, so a null check result hides the hint as well.
			if (nameCheck == "warning") {
				textView.setVisibility(View.VISIBLE)
			} else {
				// INVISIBLE keeps the hint's space, so the layout does not shift when the warning
				// toggles.
				textView.setVisibility(View.INVISIBLE)
			}

			// nameCheck is passed on even when null, so emptyText is updated in both branches.
			e0_2.H(this.emptyText, nameCheck)
		}

		if ((flags and 196) != 0L) {
			BindingAdapters.setTextValue(this.inputEdit, inputText)
		}

		if ((flags and 208) != 0L) {
			e0_2.J(iconUri, this.iconView)
		}
	}

	companion object
	{
		// NUM_VIEWS is the array size, one past the highest slot (30) used in VIEWS_WITH_IDS.
		val NUM_VIEWS: Int = 31
		val VIEWS_WITH_IDS = SparseIntArray()

		init {
			// Each entry maps a view id to its slot in the constructor's array. These slots start
			// at 8, and the init block tags the views in slots 0 and 2 to 7.
			VIEWS_WITH_IDS.put(2131364046, 8)
			VIEWS_WITH_IDS.put(2131364043, 9)
			VIEWS_WITH_IDS.put(2131364045, 10)
			VIEWS_WITH_IDS.put(2131364044, 11)
			VIEWS_WITH_IDS.put(2131364105, 12)
			VIEWS_WITH_IDS.put(2131364078, 13)
			VIEWS_WITH_IDS.put(2131364062, 14)
			VIEWS_WITH_IDS.put(2131364035, 15)
			VIEWS_WITH_IDS.put(2131364023, 16)
			VIEWS_WITH_IDS.put(2131364061, 17)
			VIEWS_WITH_IDS.put(2131364748, 18)
			VIEWS_WITH_IDS.put(2131364060, 19)
			VIEWS_WITH_IDS.put(2131364130, 20)
			VIEWS_WITH_IDS.put(2131364132, 21)
			VIEWS_WITH_IDS.put(2131364055, 22)
			VIEWS_WITH_IDS.put(2131364056, 23)
			VIEWS_WITH_IDS.put(2131364133, 24)
			VIEWS_WITH_IDS.put(2131364131, 25)
			VIEWS_WITH_IDS.put(2131364077, 26)
			VIEWS_WITH_IDS.put(2131364059, 27)
			VIEWS_WITH_IDS.put(2131364070, 28)
			VIEWS_WITH_IDS.put(2131364129, 29)
			VIEWS_WITH_IDS.put(2131364128, 30)
		}
	}
}
