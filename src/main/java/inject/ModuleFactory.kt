package inject

/** Provides value [kind] of [module]'s mapper. */
class ModuleFactory(private val module: EntityModule, private val kind: Int) : () -> Any {
    override fun invoke(): Any = module.mapper.values[kind]
}
