package module

import android.content.Context
import provider.ProvidesSource

/** Provides the context kept in [contextHolder]. */
class ContextModule(@JvmField val contextHolder: ContextHolder) : ProvidesSource {
    override fun get(): Any = contextHolder.context
        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/** The context a module hands out; null until one is attached. */
class ContextHolder(@JvmField var context: Context?)
