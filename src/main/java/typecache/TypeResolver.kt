package typecache

import vg.KClassRef

/** Resolves, and caches, what belongs to a class with the type arguments [types]. */
interface TypeResolver {
    fun resolve(key: KClassRef, types: ArrayList<*>): Any?
}
