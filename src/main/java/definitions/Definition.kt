package definitions

/** A named definition that can be registered and removed again (see registry.DefinitionRegistry). */
class Definition(@JvmField val name: String) {
    override fun toString(): String = "Definition($name)"
}
