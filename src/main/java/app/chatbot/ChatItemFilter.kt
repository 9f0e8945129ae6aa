/*
 * Turns a constructor-fixed kind into a Predicate, so one instance always applies the same branch;
 * ChatMessageSender passes kind 3 to removeIf to drop empty-role chat items.
 */
package app.chatbot

import com.brivotra.android.milestone.model.ChatItem
import selvelin.SelveLinTypeFilter
import java.util.function.Predicate

/**
 * Kinds 0 to 5 match ChatItems with an empty role; other kinds go to SelveLinTypeFilter.
 */
class ChatItemFilter(private val kind: Int) : Predicate<Any?> {
    /**
     * Kinds 0 to 5 throw ClassCastException when o is not a ChatItem; kinds 6 and up pass o
     * through and cast the returned value to Boolean, which fails if it is null or another type.
     */
    override fun test(o: Any?): Boolean = when (kind) {
        5 -> (o as ChatItem).role == ""
        4 -> (o as ChatItem).role == ""
        3 -> (o as ChatItem).role == ""
        2 -> (o as ChatItem).role == ""
        1 -> (o as ChatItem).role == ""
        0 -> (o as ChatItem).role == ""
        9 -> SelveLinTypeFilter.isWalkingTime(o) as Boolean
        8 -> SelveLinTypeFilter.isWorkingTime(o) as Boolean
        7 -> SelveLinTypeFilter.isCommutingTime(o) as Boolean
        6 -> SelveLinTypeFilter.isSleepTime(o) as Boolean
        else -> SelveLinTypeFilter.isScreenTime(o) as Boolean
    }
}
