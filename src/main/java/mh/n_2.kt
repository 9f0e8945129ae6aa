package mh

/**
 * The kind of a serial descriptor, named by [name]. [e] is the kind of a class (a structure of
 * named elements), the kind [app.listener.AppHelpers.buildSerialDescriptor] gives.
 */
open class n_2(@JvmField val name: String) {
    override fun toString(): String = name

    companion object {
        /** A class: a structure of named elements. */
        @JvmField
        val e = n_2("CLASS")
    }
}
