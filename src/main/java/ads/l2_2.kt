package ads

/** A column of a table the ad SDK keeps: its name [a], its SQL type [b] and its default value [c] (null for none). */
class l2_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: Any?)
