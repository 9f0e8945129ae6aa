package app.util

/** Holds one value for a posted task. */
class ViewModelHolder(@JvmField val value: Any?)
