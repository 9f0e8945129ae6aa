/*
 * Binds a UserInfo onto a profile item: two text views, an avatar, and a fourth text view whose
 * content comes from the job, the field or the valued interests. setUserInfo stores the object,
 * raises bit 0x1 and requests a rebind, and invalidateAll raises bit 0x2. executeBindings then
 * takes and clears the bits under the lock and redraws every view when either bit is set.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivotra.android.milestone.R
import app.binding.adapter.BindingAdapters
import com.brivotra.android.milestone.model.UserInfo

class ProfileInfoBinding(bindingComponent: Any?, view: View, nameView: TextView, emailView: TextView, avatarView: ImageView, phoneView: TextView) : UserInfoItemBinding(bindingComponent, view, nameView, emailView, avatarView, phoneView) {
    /**
     * Starts at 0, so nothing is pending until setUserInfo or invalidateAll raises a bit. 0x1
     * marks a new UserInfo and 0x2 a full rebind.
     */
    var dirtyFlags: Long = 0

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshot and clear happen in one locked step, so a setUserInfo arriving during the
        // redraw raises a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val userInfo = this.userInfo
        var introduce: String? = null
        var name: String? = null
        var id: String? = null
        val phoneTextValue: String

        // Mask 3 covers both bits. With a null UserInfo the three strings stay null and are bound
        // as null below.
        if ((dirtyFlags and 3L) != 0L) {
            if (userInfo != null) {
                introduce = userInfo.introduce
                name = userInfo.name
                id = userInfo.id
            }
        }
        if ((dirtyFlags and 3) != 0L) {
            BindingAdapters.bindText(nameView, introduce)
            BindingAdapters.bindText(emailView, name)
            com.facebook.applinks.b_2.M(id, avatarView)

            // Shows the job, else the field, else a random one of the most valued interests.
            if(userInfo == null){
                // A null UserInfo clears and hides the view, and GONE also frees its layout space.
                phoneView.text = ""
                phoneView.visibility = View.GONE
            }else if(userInfo.job.isNotBlank() && userInfo.job!="Choose Your Job"){
                // Set before the when because the when may set GONE again. Reversing the order
                // would leave an unrecognized job visible.
                phoneView.visibility = View.VISIBLE
                // The array needs at least 8 entries, since "Office Worker" reads index 7. For
                // example, "College Student" shows entry 2.
                val jobOptions = phoneView.context.resources.getStringArray(R.array.job_options)
                phoneTextValue = when (userInfo.job) {
                    "Choose Your Job" -> {
                        phoneView.visibility = View.GONE
                        jobOptions[0]
                    }
                    "High school Student" -> jobOptions[1]
                    "College Student" -> jobOptions[2]
                    "Graduate Student" -> jobOptions[3]
                    "Job Seeker" -> jobOptions[4]
                    "Business Man" -> jobOptions[5]
                    "Freelancer" -> jobOptions[6]
                    "Office Worker" -> jobOptions[7]
                    else -> {
                        phoneView.visibility = View.GONE
                        jobOptions[0]
                    }
                }
                phoneView.text = phoneTextValue
            }else if(userInfo.field.isNotBlank() && userInfo.field!="Choose Your Field"){
                phoneView.visibility = View.VISIBLE
                // Same pattern, but with at least 10 entries: "Other" reads index 9, and an
                // unknown field hides the view.
                val jobOptions = phoneView.context.resources.getStringArray(R.array.field_options)
                phoneTextValue = when(userInfo.field){
                    "Choose Your Field"-> {
                        phoneView.visibility = View.GONE
                        jobOptions[0]
                    }
                    "IT/ Software Development"-> jobOptions[1]
                    "Arts/ Design /Media"-> jobOptions[2]
                    "Healthcare / Medical"-> jobOptions[3]
                    "Sales / Marketing"->  jobOptions[4]
                    "Management / Business"-> jobOptions[5]
                    "Science / Engineering"-> jobOptions[6]
                    "Education / Training"-> jobOptions[7]
                    "Legal / Law enforcement"->jobOptions[8]
                    "Other"-> jobOptions[9]
                    else->{
                        phoneView.visibility = View.GONE
                        jobOptions[0]
                    }
                }
                phoneView.text = phoneTextValue

            }else{
                // An empty map hides the view. A non-empty one shows it even when no usable value
                // is found.
                if(userInfo.ValueOfInterest.isNotEmpty()){
                    phoneView.visibility = View.VISIBLE
                    // randomOrNull gives null when the key is absent or the list is empty, which
                    // lands in the else branch and shows the personal value text. With several
                    // values, each rebind may pick a different one.
                    val mostValues = userInfo.ValueOfInterest["mostValues"] as List<String>?
                    val valueName = mostValues?.randomOrNull()
                    val valueText = when(valueName){
                        "Career","Work/Economy"-> phoneView.context.getString(R.string.work_econ_value)
                        "Health/Wellbeing","Health/Well-being"-> phoneView.context.getString(R.string.health_value)
                        "Personal Value","Personal Values"-> phoneView.context.getString(R.string.personal_value)
                        "Social Value","Social Values"-> phoneView.context.getString(R.string.social_value)
                        else -> phoneView.context.getString(R.string.personal_value)
                    }
                    phoneView.text = valueText
                }else{
                    phoneView.text = ""
                    phoneView.visibility = View.GONE
                }

            }

        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }
    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Only socialLinksContainer is looked up by id, into slot 5.
            sViewsWithIds.put(R.id.socialLinksContainer, 5)
        }
    }
}
