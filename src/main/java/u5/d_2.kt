package u5

import java.io.File

/**
 * One use of an on-device model: its use case [a], the address [c] of its rule file (null when it
 * has none) and its version [d]. [e] and [f] are set once the model and the rule file are ready.
 */
class d_2(@JvmField val a: String, @JvmField val c: String?, @JvmField val d: Int) {
    @JvmField
    var e: b_2? = null

    @JvmField
    var f: File? = null
}
