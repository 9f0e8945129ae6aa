package app.callbacks

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Adds each value passed in to the shared counter; kind selects which of the merged callbacks this is.
class SumAccumulator(
    val sumRef: Ref.IntRef,
    val kind: Int
) : Lambda<Unit>(2), Function2<String, Int, Unit> {

    /**
     * Every kind adds value to the counter; key is ignored, so repeated keys are summed each time.
     */
    override fun invoke(key: String, value: Int) {
        when (kind) {
            0 -> sumRef.element += value
            1 -> sumRef.element = sumRef.element + value
            else -> sumRef.element = sumRef.element + value
        }
    }
}
