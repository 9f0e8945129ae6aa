package entity

/** The values a provider component is built from, by index (the provides-method they answer). */
class EntityMapper(@JvmField val values: List<Any>)
