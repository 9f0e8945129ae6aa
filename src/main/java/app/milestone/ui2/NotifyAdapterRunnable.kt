package app.milestone.ui2

import kotlin.jvm.internal.Ref

/**
 * Every kind does the same thing: it refreshes the subtask adapter held in the ref, if one is set.
 */
class NotifyAdapterRunnable(
    val adapter: Ref.ObjectRef<*>,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The ref is read when run() executes, not when the runnable is built. A null
                // element is skipped.
                val adapter = (adapter.element as TodoSubtaskAdapter?)

                adapter?.notifyDataSetChanged()
                return
            }

            1 -> {
                val adapter = (adapter.element as TodoSubtaskAdapter?)

                adapter?.notifyDataSetChanged()
                return
            }

            2 -> {
                val adapter = (adapter.element as TodoSubtaskAdapter?)

                adapter?.notifyDataSetChanged()
                return
            }

            else -> {
                val adapter = (adapter.element as TodoSubtaskAdapter?)

                adapter?.notifyDataSetChanged()
                return
            }
        }
    }
}
