package ads

/** An index of a table the ad SDK keeps: its name [a] and its columns [b], in order. */
class m2_2(@JvmField val a: String, @JvmField val b: List<String>)
