package utils

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/** An array whose elements have a generic type, such as List<String>[]. */
class GenericArrayTypeImpl(private val elementType: Type) : GenericArrayType {

    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = "${elementType.typeName}[]"

    override fun equals(other: Any?): Boolean = other is GenericArrayType && elementType == other.genericComponentType

    override fun hashCode(): Int = elementType.hashCode()

    override fun toString(): String = typeName
}
