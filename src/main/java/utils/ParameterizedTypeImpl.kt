/*
 * Holds a generic type as a ParameterizedType value. The type arguments are copied into an array
 * when it is built, and each read returns a clone, so changes to a returned array do not reach
 * this type. Equality accepts any ParameterizedType with the same raw type, owner and arguments.
 */
package utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A generic Java type such as List<String>: a raw class, its owner type and its type arguments. */
class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>
) : ParameterizedType {
    private val typeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    override fun getTypeName(): String {
        val name = StringBuilder()
        if (ownerType != null) {
            // With an owner, the name is the owner's name, then '$', then the simple name, e.g.
            // Outer$Inner.
            name.append(ownerType.typeName).append('$').append(rawType.simpleName)
        } else {
            name.append(rawType.name)
        }
        if (typeArguments.isNotEmpty()) {
            // Raw Map with String and Integer gives java.util.Map<java.lang.String,
            // java.lang.Integer>; with no arguments the brackets are left out.
            typeArguments.joinTo(name, ", ", "<", ">") { it.typeName }
        }
        return name.toString()
    }

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && rawType == other.rawType && ownerType == other.ownerType &&
            typeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor typeArguments.contentHashCode()

    override fun toString(): String = typeName
}
