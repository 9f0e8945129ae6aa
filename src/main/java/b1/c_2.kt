package b1

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Data-binding entry points under the short names the code uses; each one is DataBindingUtil's. */
object c_2 {

    @JvmStatic
    fun <T : ViewDataBinding> c(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)

    @JvmStatic
    fun <T : ViewDataBinding> d(activity: Activity, layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)
}
