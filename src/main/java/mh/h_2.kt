package mh

/**
 * A descriptor built from an [a_2]: its name [a], its kind [b], the number of its elements [c],
 * its type parameters [d] and the annotations [e] of the value; per element its name ([f]), its
 * descriptor ([g]), its annotations ([h]) and whether it may be left out ([k]).
 */
class h_2(
    @JvmField val a: String,
    @JvmField val b: n_2,
    @JvmField val c: Int,
    @JvmField val d: List<g_2>,
    builder: a_2,
) : g_2 {
    @JvmField
    val e: List<Annotation> = builder.b

    @JvmField
    val f: Array<String> = builder.c.toTypedArray()

    @JvmField
    val g: Array<g_2> = builder.d.toTypedArray()

    @JvmField
    val h: Array<List<Annotation>> = builder.e.toTypedArray()

    @JvmField
    val k: BooleanArray = builder.f.toBooleanArray()

    /** A built descriptor describes a value that is never null. */
    override fun b(): Boolean = false

    override fun h(index: Int): g_2 = g[index]

    override fun j(index: Int): Boolean = k[index]

    override fun i(): String = a

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is h_2) return false
        return a == other.a && b == other.b && c == other.c && d == other.d && f.contentEquals(other.f) &&
            g.contentEquals(other.g)
    }

    override fun hashCode(): Int = 31 * (31 * a.hashCode() + b.hashCode()) + d.hashCode()

    override fun toString(): String =
        (0 until c).joinToString(", ", "$a(", ")") { f[it] + ": " + g[it].i() }
}
