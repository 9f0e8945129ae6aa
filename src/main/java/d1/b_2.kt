package d1

/** Handles a data file that [a_2] reports corrupt: [f] returns the data to store instead, or throws. */
interface b_2 {
    fun f(input: a_2): Any?
}
