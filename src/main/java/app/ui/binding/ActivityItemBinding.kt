/*
 * Binds one activity card. Three string setters mark bits in mDirtyFlags and request a rebind, and
 * executeBindings later clears those bits and pushes the values into the views. The value given to
 * setPhone picks the activity type, which drives the step text, title, icon, background colour,
 * button label, description and hint. setEmail fills the hour field and setName fills the minute
 * field. Bit 0x8 stands for a full rebind: invalidateAll sets it, and that bit is also what
 * attaches callbackToggle and callbackClick as text-changed listeners on the two time fields.
 */
package app.ui.binding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingMapper
import app.binding.adapter.BindingAdapters
import app.bridge.EventBridge
import k4.c_2 as AppHelper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils

/**
 * Slots 1 to 11, 15 and 16 of the mapped bindings array fill the base class's views in a fixed
 * order. Slot 0 is the root layout, which is used only in init.
 */
public class ActivityItemBinding private constructor(view: View, bindings: Array<Any?>) : DialogBindingBase2(null, view,
        bindings[3] as TextView?,
        bindings[15] as View?,
        bindings[4] as TextView?,
        bindings[6] as EditText?,
        bindings[2] as ImageView?,
        bindings[1] as ConstraintLayout?,
        bindings[7] as EditText?,
        bindings[11] as ImageButton?,
        bindings[9] as AppCompatButton?,
        bindings[10] as ImageButton?,
        bindings[16] as TextView?,
        bindings[8] as TextView?,
        bindings[5] as TextView?
) {
    /**
     * Both listener objects are created once per binding. Each full rebind attaches the same two
     * instances again.
     */
    val callbackToggle: EventBridge = EventBridge(this, 25)
    val callbackClick: AppHelper = AppHelper(this, 23)
    /**
     * Starts at -1, so every bit is set. Init then calls invalidateAll, which overwrites this with
     * 0x8 before any binding runs, because property initializers run before the init block.
     */
    var mDirtyFlags = -1L

    /**
     * The count 17 is one more than the highest slot, 16, that sViewIds assigns.
     */
    public constructor(view: View) : this(view, BindingMapper.mapBindings(view, 17, null, sViewIds))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.progressText.setTag(null)
        this.titleText.setTag(null)
        this.onboardingDailyTimeHourEditText.setTag(null)
        this.iconImage.setTag(null)
        this.rootLayout.setTag(null)
        this.onboardingDailyTimeMinEditText.setTag(null)
        this.onboardingDailyTimeNextMenuBtn.setTag(null)
        this.descriptionText.setTag(null)
        this.hintText.setTag(null)
        setRootTag(view)
        // Schedules the first full bind, which fills every view and attaches the listeners.
        invalidateAll()
    }

    /**
     * Each setter stores its value and sets its own bit under the lock: name sets 0x1, phone sets
     * 0x2 and email sets 0x4. It then notifies its property id and asks for a rebind. The views
     * change only later, in executeBindings.
     */
    public override fun setName(secondaryText: String?) {
        this.name = secondaryText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }
    public override fun setPhone(type: String?) {
        this.phone = type
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }
    public override fun setEmail(primaryText: String?) {
        this.email = primaryText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }
    /**
     * Copies and clears the dirty bits under the lock, so a setter called while views are being
     * written marks bits for the next pass instead of losing them. Each mask joins one setter bit
     * with 0x8: 0xa for phone, 0xc for email and 0x9 for name. A full rebind therefore runs every
     * branch.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val secondaryText = this.name
        val type = this.phone
        val primaryText = this.email
        val primaryTextChanged = (dirtyFlags and 0xcL) != 0L
        if ((dirtyFlags and 0xaL) != 0L) {
            // step of the routine shown for the activity type
            var input = "1/4"
            // Example: "Meal" gives "2/4". "Sleep", any other string and null keep "1/4".
            if (type == "Bath") {
                input = """4/4"""
            } else if (type == "Meal") {
                input = """2/4"""
            } else if (type == "Commuting") {
                input = """3/4"""
            }
            progressText.setText(input)
            // For a type outside the four names, the title, icon, background, description and hint
            // keep whatever they showed before. Only the step text and the button label are
            // written in every case.
            if (type == "Bath") {
                MiscUtils.setTextFromResource(titleText, R.string.activity_title_bath)
            } else if (type == "Meal") {
                MiscUtils.setTextFromResource(titleText, R.string.activity_title_meal)
            } else if (type == "Sleep") {
                MiscUtils.setTextFromResource(titleText, R.string.activity_title_sleep)
            } else if (type == "Commuting") {
                MiscUtils.setTextFromResource(titleText, R.string.activity_title_commuting)
            }
            if (type == "Bath") {
                MiscUtils.setImageFromResource(iconImage, R.drawable.ic_activity_bath)
            } else if (type == "Meal") {
                MiscUtils.setImageFromResource(iconImage, R.drawable.ic_activity_meal)
            } else if (type == "Sleep") {
                MiscUtils.setImageFromResource(iconImage, R.drawable.ic_activity_sleep)
            } else if (type == "Commuting") {
                MiscUtils.setImageFromResource(iconImage, R.drawable.ic_activity_commuting)
            }
            if (type == "Bath") {
                rootLayout.setBackgroundColor(Color.parseColor("""#FBB8AB"""))
            } else if (type == "Meal") {
                rootLayout.setBackgroundColor(Color.parseColor("""#83CBFF"""))
            } else if (type == "Sleep") {
                rootLayout.setBackgroundColor(Color.parseColor("""#FCD53F"""))
            } else if (type == "Commuting") {
                rootLayout.setBackgroundColor(Color.parseColor("""#AEDDCF"""))
            }
            // Only "Bath" gets its own button label. Every other type, null included, gets the
            // default label.
            if (type == "Bath") {
                onboardingDailyTimeNextMenuBtn.setText(onboardingDailyTimeNextMenuBtn.getContext().getString(R.string.activity_button_bath))
            } else {
                onboardingDailyTimeNextMenuBtn.setText(onboardingDailyTimeNextMenuBtn.getContext().getString(R.string.activity_button_default))
            }
            if (type == "Bath") {
                MiscUtils.setTextFromResource(descriptionText, R.string.activity_description_bath)
            } else if (type == "Meal") {
                MiscUtils.setTextFromResource(descriptionText, R.string.activity_description_meal)
            } else if (type == "Sleep") {
                MiscUtils.setTextFromResource(descriptionText, R.string.activity_description_sleep)
            } else if (type == "Commuting") {
                MiscUtils.setTextFromResource(descriptionText, R.string.activity_description_commuting)
            }
            if (type == "Bath") {
                MiscUtils.setTextFromResource(hintText, R.string.activity_hint_bath)
            } else if (type == "Meal") {
                MiscUtils.setTextFromResource(hintText, R.string.activity_hint_meal)
            } else if (type == "Sleep") {
                MiscUtils.setTextFromResource(hintText, R.string.activity_hint_sleep)
            } else if (type == "Commuting") {
                MiscUtils.setTextFromResource(hintText, R.string.activity_hint_commuting)
            }
        }
        if (primaryTextChanged) {
            BindingAdapters.setText(onboardingDailyTimeHourEditText, primaryText)
        }
        // Only 0x8 reaches this branch, and no setter here sets that bit, so listeners are
        // attached only on a full rebind.
        if ((dirtyFlags and 0x8L) != 0L) {
            BindingAdapters.setTextChangedListener(onboardingDailyTimeHourEditText, callbackToggle)
            BindingAdapters.setTextChangedListener(onboardingDailyTimeMinEditText, callbackClick)
        }
        if ((dirtyFlags and 0x9L) != 0L) {
            BindingAdapters.setText(onboardingDailyTimeMinEditText, secondaryText)
        }
    }
    /**
     * Returns true while any dirty bit is still pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }
    /**
     * Replaces any pending bits with 0x8 alone instead of adding to them. That is enough, because
     * 0x8 is part of every mask that executeBindings checks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }
    /**
     * Always returns false, so a field change never marks anything dirty in this binding.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }
    companion object {
         /**
          * Maps layout view ids to slots 10 to 16 of the bindings array.
          */
         val sViewIds: SparseIntArray
        
        init {
            sViewIds = SparseIntArray()
            sViewIds.put(R.id.phoneField, 10)
            sViewIds.put(R.id.labelTwo, 11)
            sViewIds.put(R.id.labelThree, 12)
            sViewIds.put(R.id.nameField, 13)
            sViewIds.put(R.id.emailField, 14)
            sViewIds.put(R.id.item_divider, 15)
            sViewIds.put(R.id.title_text_value, 16)
        }
    }
}
