/*
 * Binds the settings screen to five LiveData sources on the view model: name, email, billing info,
 * signed-in user and a visibility flag. Each source owns one dirty bit and one observer slot: 0x1
 * to 0x10 in that order, matching slots 0 to 4. invalidateAll sets 0x40, and the masks in
 * executeBindings also include 0x20, which no method here sets. A LiveData change arrives through
 * onFieldChange, where its handler ORs in its bit and returns true to ask for a rebind.
 * executeBindings then re-registers and re-reads only the sources whose own bit or the shared
 * 0x20/0x40 bits are set, and updates the matching views.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.google.android.gms.ads.AdView
import com.google.firebase.auth.FirebaseUser
import com.brivotra.android.milestone.model.BillingInfo
import com.brivotra.android.milestone.R

/**
 * The superclass call hands views over by slot index, so each slot must hold the type it is cast
 * to: slot 79 an AdView, slot 92 an ImageView, slot 74 a Switch.
 */
class SubscriptionInfoBinding private constructor(view: View, bindings: Array<Any?>) :
    SettingsScreenBinding(null, view, bindings[17] as ConstraintLayout, bindings[7] as TextView, bindings[21] as ConstraintLayout, bindings[8] as TextView, bindings[75] as LinearLayout, bindings[88] as ImageView, bindings[25] as ConstraintLayout, bindings[24] as View, bindings[20] as View, bindings[74] as Switch, bindings[80] as TextView, bindings[79] as AdView, bindings[78] as FrameLayout, bindings[63] as LinearLayout, bindings[29] as LinearLayout, bindings[34] as View, bindings[62] as TextView, bindings[5] as TextView, bindings[10] as TextView, bindings[38] as FrameLayout, bindings[40] as ImageView, bindings[37] as LinearLayout, bindings[64] as TextView, bindings[90] as ImageView, bindings[48] as FrameLayout, bindings[50] as ImageView, bindings[47] as LinearLayout, bindings[6] as TextView, bindings[11] as ConstraintLayout, bindings[4] as TextView, bindings[84] as TextView, bindings[68] as Switch, bindings[58] as Switch, bindings[85] as TextView, bindings[39] as ImageView, bindings[49] as ImageView, bindings[44] as ImageView, bindings[61] as Switch, bindings[82] as TextView, bindings[9] as ImageView, bindings[81] as TextView, bindings[89] as ImageView, bindings[43] as FrameLayout, bindings[45] as ImageView, bindings[42] as LinearLayout, bindings[71] as Switch, bindings[54] as Switch, bindings[83] as TextView, bindings[15] as TextView, bindings[91] as TextView, bindings[87] as ImageView, bindings[2] as TextView, bindings[1] as TextView, bindings[3] as TextView, bindings[92] as ImageView) {
    // Holds -1 only until init calls invalidateAll, which sets it to 0x40.
    var mDirtyFlags = -1L

    // 93 is the slot count. The ids in sViewsWithIds fill slots 9 to 92, and the remaining views
    // are found by their tags.
    constructor(view: View) : this(view, mapBindings(null, view, 93, null, sViewsWithIds))

    // Clears the lookup tags of the root and of the eight views that executeBindings writes, marks
    // this binding on the root view, then schedules the first full bind.
    init {
        registeredUserText.setTag(null)
        anonymousUserText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        optionalText.setTag(null)
        registeredUserDetailText.setTag(null)
        billingStatusText.setTag(null)
        nameText.setTag(null)
        emailText.setTag(null)
        signOutText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    // True while any bit is set. executeBindings zeroes the word at the start of each pass.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is part of every mask in executeBindings, so setting it alone refreshes
            // every bound view.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // The local id is the slot passed to updateLiveDataRegistration, so these cases must stay
        // in step with the registrations in executeBindings. An unknown id reports no change.
        when (localFieldId) {
            0 -> return onChangeViewModelNameData(`object` as LiveData<String?>?, fieldId)
            1 -> return onChangeViewModelEmailData(`object` as LiveData<String?>?, fieldId)
            2 -> return onChangeViewModelBillingInfoData(`object` as LiveData<BillingInfo>?, fieldId)
            3 -> return onChangeViewModelUserData(`object` as LiveData<FirebaseUser>?, fieldId)
            4 -> return onChangeViewModelVisibleData(`object` as LiveData<Boolean?>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelNameData(
        ViewModelNameData: LiveData<String?>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, the whole-value change of a LiveData, marks name dirty. The other four
        // handlers follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelEmailData(
        ViewModelEmailData: LiveData<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBillingInfoData(
        ViewModelBillingInfoData: LiveData<BillingInfo>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelUserData(
        ViewModelUserData: LiveData<FirebaseUser>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelVisibleData(
        ViewModelVisibleData: LiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Taking and clearing the bits under the lock means a LiveData change during this pass
        // sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ViewModelNameDataGetValue: String? = null
        var ViewModelEmailDataGetValue: String? = null
        var ViewModelBillingInfoDataGetValue: BillingInfo? = null
        var ViewModelUserDataGetValue: FirebaseUser? = null
        val viewModel = this.viewModel
        // A missing view model or LiveData leaves these defaults in place. The views below then
        // get null text, a non-anonymous user, false visibility and no billing info.
        var ViewModelVisibleDataGetValue = false
        // 0x7f covers every bit. Each inner mask is one source bit plus 0x20 and 0x40, so for
        // example an email-only change (0x2) skips the name read.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                val ViewModelNameData = viewModel?.nameData
                // Registering each time moves the slot 0 observer to the current LiveData, or
                // clears it when the view model or its LiveData is null.
                updateLiveDataRegistration(0, ViewModelNameData)
                if (ViewModelNameData != null) {
                    ViewModelNameDataGetValue = ViewModelNameData.value
                }
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val ViewModelEmailData = viewModel?.email
                updateLiveDataRegistration(1, ViewModelEmailData)
                if (ViewModelEmailData != null) {
                    ViewModelEmailDataGetValue = ViewModelEmailData.value
                }
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val ViewModelBillingInfoData = viewModel?.billing
                updateLiveDataRegistration(2, ViewModelBillingInfoData)
                if (ViewModelBillingInfoData != null) {
                    ViewModelBillingInfoDataGetValue = ViewModelBillingInfoData.value
                }
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val ViewModelUserData = viewModel?.userData
                updateLiveDataRegistration(3, ViewModelUserData)
                if (ViewModelUserData != null) {
                    ViewModelUserDataGetValue = ViewModelUserData.value
                }
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                val ViewModelVisibleData = viewModel?.visibleData
                updateLiveDataRegistration(4, ViewModelVisibleData)
                if (ViewModelVisibleData != null) {
                    // A null value counts as false, which hides optionalText.
                    ViewModelVisibleDataGetValue = ViewModelVisibleData.value==true
                }
            }
        }
        // With a null user, isAnonymous() == true is false, so the registered texts show and the
        // sign-out text uses the second string resource.
        if ((dirtyFlags and 0x68L) != 0L) {
            val ViewModelUserDataIsAnonymous: Boolean = ViewModelUserDataGetValue?.isAnonymous() == true
            registeredUserText.setVisibility(if ((ViewModelUserDataIsAnonymous)) View.GONE else View.VISIBLE)
            anonymousUserText.setVisibility(if (ViewModelUserDataIsAnonymous) View.VISIBLE else View.GONE)
            registeredUserDetailText.setVisibility(if ((ViewModelUserDataIsAnonymous)) View.GONE else View.VISIBLE)
            val bindingBindingSignOutText: String?
            if (ViewModelUserDataIsAnonymous) {
                // The sign-out label comes from one of two string resources, chosen only by
                // whether the user is anonymous.
                bindingBindingSignOutText = signOutText.getContext().getString(2132018080)
            } else {
                bindingBindingSignOutText = signOutText.getContext().getString(2132018797)
            }
            signOutText.setText(bindingBindingSignOutText)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            optionalText.setVisibility(if (ViewModelVisibleDataGetValue==true) View.VISIBLE else View.GONE)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            // With no billing info, or a status of Active, Canceled or Expired, the status line is
            // hidden.
            val billingInfo = ViewModelBillingInfoDataGetValue
            // Only deferred or pending subscriptions show a status line; other non-final states leave the view as it is
            if (billingInfo != null && billingInfo.status !in arrayOf("Active", "Canceled", "Expired")) {
                if (billingInfo.status in arrayOf("Deferred", "Pending")) {
                    billingStatusText.setVisibility(View.VISIBLE)
                    // The text is a string resource, a space, and the part of expireDate before
                    // its first "T". A value without "T" is used whole. expireDate must be
                    // non-null here, or !! throws.
                    billingStatusText.setText(
                        billingStatusText.getContext().getString(2132018447) + " " +
                            billingInfo.expireDate!!.split("T")[0]
                    )
                }
            } else {
                billingStatusText.setVisibility(View.GONE)
            }
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows. A null name displays as empty.
            TextViewBindingAdapter.setText(nameText, ViewModelNameDataGetValue)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            // Email takes the same path. Because 0x2 lies outside 0x61, a change to email alone
            // never rewrites nameText.
            TextViewBindingAdapter.setText(emailText, ViewModelEmailDataGetValue)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131364107, 9)
            sViewsWithIds.put(2131364050, 10)
            sViewsWithIds.put(2131364071, 11)
            sViewsWithIds.put(2131364073, 12)
            sViewsWithIds.put(2131364075, 13)
            sViewsWithIds.put(2131364072, 14)
            sViewsWithIds.put(2131364126, 15)
            sViewsWithIds.put(2131363979, 16)
            sViewsWithIds.put(2131362146, 17)
            sViewsWithIds.put(2131362147, 18)
            sViewsWithIds.put(2131362148, 19)
            sViewsWithIds.put(2131363980, 20)
            sViewsWithIds.put(2131362898, 21)
            sViewsWithIds.put(2131362899, 22)
            sViewsWithIds.put(2131362900, 23)
            sViewsWithIds.put(2131363726, 24)
            sViewsWithIds.put(2131363725, 25)
            sViewsWithIds.put(2131363727, 26)
            sViewsWithIds.put(2131363728, 27)
            sViewsWithIds.put(2131364034, 28)
            sViewsWithIds.put(2131364033, 29)
            sViewsWithIds.put(2131364076, 30)
            sViewsWithIds.put(2131364037, 31)
            sViewsWithIds.put(2131363386, 32)
            sViewsWithIds.put(2131363385, 33)
            sViewsWithIds.put(2131364041, 34)
            sViewsWithIds.put(2131364089, 35)
            sViewsWithIds.put(2131364027, 36)
            sViewsWithIds.put(2131364053, 37)
            sViewsWithIds.put(2131364051, 38)
            sViewsWithIds.put(2131364090, 39)
            sViewsWithIds.put(2131364052, 40)
            sViewsWithIds.put(2131364054, 41)
            sViewsWithIds.put(2131364112, 42)
            sViewsWithIds.put(2131364110, 43)
            sViewsWithIds.put(2131364097, 44)
            sViewsWithIds.put(2131364111, 45)
            sViewsWithIds.put(2131364113, 46)
            sViewsWithIds.put(2131364067, 47)
            sViewsWithIds.put(2131364065, 48)
            sViewsWithIds.put(2131364091, 49)
            sViewsWithIds.put(2131364066, 50)
            sViewsWithIds.put(2131364068, 51)
            sViewsWithIds.put(2131364117, 52)
            sViewsWithIds.put(2131364119, 53)
            sViewsWithIds.put(2131364118, 54)
            sViewsWithIds.put(2131364249, 55)
            sViewsWithIds.put(2131364085, 56)
            sViewsWithIds.put(2131364087, 57)
            sViewsWithIds.put(2131364086, 58)
            sViewsWithIds.put(2131364098, 59)
            sViewsWithIds.put(2131364100, 60)
            sViewsWithIds.put(2131364099, 61)
            sViewsWithIds.put(2131364047, 62)
            sViewsWithIds.put(2131364030, 63)
            sViewsWithIds.put(2131364063, 64)
            sViewsWithIds.put(2131364029, 65)
            sViewsWithIds.put(2131364082, 66)
            sViewsWithIds.put(2131364084, 67)
            sViewsWithIds.put(2131364083, 68)
            sViewsWithIds.put(2131364114, 69)
            sViewsWithIds.put(2131364116, 70)
            sViewsWithIds.put(2131364115, 71)
            sViewsWithIds.put(2131364019, 72)
            sViewsWithIds.put(2131364021, 73)
            sViewsWithIds.put(2131364020, 74)
            sViewsWithIds.put(2131362998, 75)
            sViewsWithIds.put(2131364058, 76)
            sViewsWithIds.put(2131364057, 77)
            sViewsWithIds.put(2131364026, 78)
            sViewsWithIds.put(2131364025, 79)
            sViewsWithIds.put(2131364022, 80)
            sViewsWithIds.put(2131364108, 81)
            sViewsWithIds.put(2131364102, 82)
            sViewsWithIds.put(2131364121, 83)
            sViewsWithIds.put(2131364081, 84)
            sViewsWithIds.put(2131364088, 85)
            sViewsWithIds.put(2131364242, 86)
            sViewsWithIds.put(2131364617, 87)
            sViewsWithIds.put(2131363011, 88)
            sViewsWithIds.put(2131364109, 89)
            sViewsWithIds.put(2131364064, 90)
            sViewsWithIds.put(2131364127, 91)
            sViewsWithIds.put(R.id.settingProfileImg, 92)
        }
    }
}
