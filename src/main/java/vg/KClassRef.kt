package vg

/** A Kotlin class, as the type caches key their entries. */
typealias KClassRef = kotlin.reflect.KClass<*>
