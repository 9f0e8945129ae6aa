/*
 * Binds a UserInfo to a profile header: the name goes to nameView, the id goes to avatarView
 * through b_2.M, and rootLayout's background depends on whether the id is empty. Setting user ORs
 * in 0x1 and requests a rebind, while invalidateAll() sets 0x2; both bits fall in the single 0x3
 * mask, so either path rewrites all three views. Views are taken from slots 1 to 3 of a four-slot
 * array mapped with no id table.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingMapper
import androidx.core.content.ContextCompat
import com.facebook.applinks.b_2
import com.brivotra.android.milestone.model.UserInfo
import f3.f_2

class UserProfileBinding2 private constructor(
        view: View?,
        oo: Array<Any?>) : BindingMapper(view, 0, null) {

    var dirtyFlags = -1L

    /**
     * Setting the same user again still marks it dirty and rebinds; the field is written before
     * the flag, so the pass reads the new value.
     */
    var user: UserInfo? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            requestRebind()
        }

    val rootLayout: ConstraintLayout

    val avatarView: ImageView
    val nameView: TextView

    constructor(root: View?) : this(root, BindingMapper.mapBindings(root, 4, null, null))

    init {
        (oo[0] as ConstraintLayout).setTag(null)
        rootLayout = (oo[1] as ConstraintLayout)
        rootLayout.setTag(null)
        avatarView = (oo[2] as ImageView)
        avatarView.setTag(null)
        nameView = (oo[3] as TextView)
        nameView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }


    override fun invalidateAll() {
        synchronized(this){
            // 0x2 lies inside the 0x3 mask checked in executeBindings(), so each invalidateAll() call rebinds all three
            // views.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this){
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val flag = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        var useravatar: String? = null
        var usereName: String? = null
        val userInfo: UserInfo? = user
        if (flag and 0x3L != 0L) {
            if (userInfo != null) {
                usereName = userInfo.name
                useravatar = userInfo.id
            }
        }

        if (flag and 0x3L != 0L) {

            // An empty user id gets the bordered background, anything else none.
            var drawable: Drawable? = null
            if (useravatar == "") {
                drawable = ContextCompat.getDrawable(rootLayout.context, 2131232954)
            }
            // Assigned even when null, so a user with a non-empty id, or a null user, clears a
            // background left by an earlier empty-id user.
            rootLayout.background = drawable

            b_2.M(useravatar, avatarView)
            f_2.w(nameView, usereName)
        }
    }
}
