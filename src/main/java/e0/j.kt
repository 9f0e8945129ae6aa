package e0

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Resource lookups under the short names the code uses; each one is ResourcesCompat's. */
object j {

    @JvmStatic
    fun a(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)
}
