package ki

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/** Type helpers for the converters: raw types, type arguments and annotation checks. */
object w0_2 {
    /** The raw class of [type]: List for List<String>, String[] for T[] with T = String. */
    @JvmStatic
    fun g(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(g(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> g(type.upperBounds[0])
        else -> throw IllegalArgumentException("Unexpected type $type of kind ${type.javaClass.name}")
    }

    /** The type argument at [index] of [type], a wildcard read as its upper bound. */
    @JvmStatic
    fun f(index: Int, type: ParameterizedType): Type {
        val arguments = type.actualTypeArguments
        require(index in arguments.indices) { "Index $index not in range [0,${arguments.size}) for $type" }
        val argument = arguments[index]
        return if (argument is WildcardType) argument.upperBounds[0] else argument
    }

    /** Whether one of [annotations] is of type [annotationClass]. */
    @JvmStatic
    fun k(annotations: Array<Annotation>, annotationClass: Class<out Annotation>): Boolean =
        annotations.any { annotationClass.isInstance(it) }

    /** Whether [type] is Kotlin's Unit. */
    @JvmStatic
    fun l(type: Type): Boolean = type == Unit::class.java
}
