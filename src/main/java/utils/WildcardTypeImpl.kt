/*
 * Holds a wildcard as a WildcardType value whose bound arrays are rebuilt on each call. Equality
 * and hash compare those arrays, so it equals any WildcardType with the same bounds.
 */
package utils

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * A wildcard type argument: "? extends upper", "? super lower", or "?" when both are null (the
 * upper bound is then Object).
 */
class WildcardTypeImpl(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType {

    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)

    /**
     * When a lower bound is set, it is the one named. An upper bound of Object prints as plain
     * "?", so WildcardTypeImpl(Any::class.java, null) reads "?" and equals STAR.
     */
    override fun getTypeName(): String = when {
        lowerBound != null -> "? super ${lowerBound.typeName}"
        upperBound != null && upperBound != Any::class.java -> "? extends ${upperBound.typeName}"
        else -> "?"
    }

    override fun equals(other: Any?): Boolean =
        other is WildcardType && upperBounds.contentEquals(other.upperBounds) &&
            lowerBounds.contentEquals(other.lowerBounds)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {
        /** The star projection, "?". */
        @JvmField
        val STAR = WildcardTypeImpl(null, null)
    }
}
