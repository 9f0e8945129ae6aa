package reflect

import vg.KClassRef

/** Reflection helpers. */
object Navigation {
    /** The Java class of [key]. */
    @JvmStatic
    fun toClass(key: KClassRef): Class<*> = key.java
}
