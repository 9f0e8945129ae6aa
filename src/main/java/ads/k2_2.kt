package ads

/** A table the ad SDK keeps: its name [b], its columns [f] (of [l2_2]) and its indices [g] (of [m2_2]). */
class k2_2(
    @JvmField val b: String,
    @JvmField val f: ArrayList<l2_2>,
    @JvmField val g: ArrayList<m2_2>,
)
