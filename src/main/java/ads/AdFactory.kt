package ads

import ai.ByteStore

/**
 * A document parser over the tree builder [treeBuilder] (app.viewutil.ViewUtils falls back to
 * it), or, made with a [kind] and [sources], a provider of a component's value: kind 19 provides
 * the values of its three sources, each asked once per call, in order.
 */
class AdFactory private constructor(
    val treeBuilder: ByteStore?,
    @JvmField val kind: Int,
    private val sources: Array<out () -> Any>
) : () -> Any {
    constructor(treeBuilder: ByteStore) : this(treeBuilder, 0, emptyArray())

    constructor(kind: Int, vararg sources: () -> Any) : this(null, kind, sources)

    override fun invoke(): Any = sources.map { it() }

    /** Provides the value now and drops it; the sources' side effects are all that remain. */
    fun process() {
        invoke()
    }
}
