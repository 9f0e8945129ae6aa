package g1

/** A store of preferences, kept by the file-backed data store [a]. */
class d_2(@JvmField val a: d1.g0_2<Any?>)
