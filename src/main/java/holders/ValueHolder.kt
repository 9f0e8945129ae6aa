package holders

/** Holds one value for whoever it is handed to. */
open class ValueHolder(@JvmField val value: Any?)
