package boundary

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Turns an object that the WebView hands over as an InvocationHandler into a boundary interface. */
object BoundaryCaster {
    @JvmStatic
    fun <T : Any> cast(type: Class<T>, handler: InvocationHandler?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
