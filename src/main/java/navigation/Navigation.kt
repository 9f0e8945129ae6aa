package navigation

import java.util.Collections

/** Collection helpers used when building navigation and request arguments. */
object Navigation {
    /** A read-only view of [list]; changes through it are refused. */
    @JvmStatic
    fun <T> toReadOnlyList(list: List<T>): List<T> = Collections.unmodifiableList(list)
}
