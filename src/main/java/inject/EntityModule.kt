package inject

import entity.EntityMapper

/** A component's module: provides the [mapper] its provides-methods read. */
class EntityModule(@JvmField val mapper: EntityMapper) : () -> Any {
    override fun invoke(): Any = mapper
}
