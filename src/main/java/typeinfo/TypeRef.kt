package typeinfo

/** A Kotlin type with its arguments, as the type caches key their entries. */
typealias TypeRef = kotlin.reflect.KType
