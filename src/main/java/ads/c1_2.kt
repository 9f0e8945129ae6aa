package ads

/** How a message is logged: at level [a] (0 error, 1 warning, 2 info, 3 debug), and [b] whether it also goes to the console. */
class c1_2(@JvmField val a: Int, @JvmField val b: Boolean)
