package mh

/** The builder action that adds nothing: [g] leaves a [a_2] as it is. */
object k_2 : (a_2) -> Unit {
    @JvmField
    val g: (a_2) -> Unit = this

    override fun invoke(builder: a_2) {}
}
