package typecache

import typeinfo.TypeRef

/** A type argument as part of a cache key; two keys are equal when their types are. */
data class KeyWrapper(val type: TypeRef)
