package viewtree

import android.view.View
import android.view.ViewGroup
import app.sequences.SequenceBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block that yields [view] and then every view below it, depth first, to a [SequenceBuilder].
 * [completion] is not used: the coroutine's completion is the one it is started with.
 */
class AllViewsBlock(private val view: View, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    Function2<SequenceBuilder, Continuation<Unit>, Any?> {

    private val block: suspend SequenceBuilder.() -> Unit = { yieldAll(view) }

    override fun invoke(builder: SequenceBuilder, continuation: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(builder, continuation)

    private suspend fun SequenceBuilder.yieldAll(current: View) {
        yield(current)
        if (current is ViewGroup) {
            for (i in 0 until current.childCount) yieldAll(current.getChildAt(i))
        }
    }
}
