package accessibility

import android.view.View

/** An accessibility action run on a view; answers whether the action was handled. */
interface ChangeListener {
    fun perform(view: View?): Boolean
}
