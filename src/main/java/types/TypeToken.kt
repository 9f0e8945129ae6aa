package types

/** A type as seen at run time: its class, its Java type and its Kotlin type (Ktor's type info). */
typealias TypeToken = io.ktor.util.reflect.TypeInfo
