package provider

/** Provides a value each time [get] is called (a dependency provider). */
interface ProvidesSource {
    fun get(): Any
}
