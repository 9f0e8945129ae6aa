package c0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Context lookups under the short names the code uses; each one is ContextCompat's. */
object h_2 {

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
