package ig

import java.io.Serializable

/**
 * The entries of an enum class as a read-only list, in declaration order, backed by the array of
 * constants it is given (which must not change afterwards).
 */
class b_2(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>(), RandomAccess, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]

    override fun contains(element: Enum<*>): Boolean =
        // An enum constant is in the list exactly when it sits at its own ordinal.
        entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: Enum<*>): Int =
        if (contains(element)) element.ordinal else -1

    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)
}
