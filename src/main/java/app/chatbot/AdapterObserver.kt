/*
 * Relays RecyclerView adapter change events to one target picked by kind. With kind 0 the target
 * must be a ChatBotFragment, and only a full onChanged refreshes its scroll button. With kind 1,
 * every event calls b(true) on the target. The cast happens per event, so a kind that does not
 * match the target throws ClassCastException.
 */
package app.chatbot

import androidx.recyclerview.widget.RecyclerView

class AdapterObserver(private val target: Any, private val kind: Int) :
	RecyclerView.AdapterDataObserver() {
	override fun onChanged() =
		when (kind) {
			0 -> {
				val fragment = target as ChatBotFragment
				val rv = fragment.binding.chatBotRecycler
				fragment.updateScrollButtonVisibility(rv)
			}
			else -> (target as t2.c_2).b(true)
		}


	override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
		when (kind) {
			1 -> (target as t2.c_2).b(true)
			else -> {}
		}

	override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
		when (kind) {
			1 -> (target as t2.c_2).b(true)
			else -> super.onItemRangeChanged(positionStart, itemCount, payload)
		}

	override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
		when (kind) {
			1 -> (target as t2.c_2).b(true)
			else -> {}
		}

	override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
		when (kind) {
			1 -> (target as t2.c_2).b(true)
			else -> {}
		}

	override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
		when (kind) {
			1 -> (target as t2.c_2).b(true)
			else -> {}
		}
}
