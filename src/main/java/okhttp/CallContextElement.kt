/*
 * Coroutine context element that carries a call's own context and is looked up by its companion
 * key.
 */
package okhttp

import kotlin.coroutines.CoroutineContext

internal class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Companion

    companion object : CoroutineContext.Key<CallContextElement>
}
