package mh

/**
 * Describes the shape of a serialized value: whether the value may be null ([b]), and for each
 * element by index whether it may be left out ([j]) and how that element is described ([h]).
 */
interface g_2 {
    /** Whether the value may be null. */
    fun b(): Boolean

    /** The description of the element at [index]. */
    fun h(index: Int): g_2

    /** Whether the element at [index] may be left out. */
    fun j(index: Int): Boolean

    /** The serial name of the described value. */
    fun i(): String
}
