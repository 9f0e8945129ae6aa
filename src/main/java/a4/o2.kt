package a4

/** How the ad SDK opens its database: [a] its file name and [b] its schema version. */
class o2(@JvmField val a: String, @JvmField val b: Int)
