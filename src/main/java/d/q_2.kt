package d

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Edge-to-edge display under the short name the code uses; it is androidx.activity's. */
object q_2 {

    @JvmStatic
    fun a(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
