/*
 * Tests an item against keyword. Mode 0 needs a non-null String, mode 1 also accepts null as a
 * mismatch, and any other mode compares a Pair's second value.
 */
package app.chatbot

import kotlin.jvm.internal.Lambda

class StringMatcher(
    private val keyword: String,
    private val matchMode: Int,
) : Lambda<Boolean>(1),
    Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean =
        when (matchMode) {
            0 -> item as String == keyword
            1 -> item as String? == keyword
            else -> (item as Pair<*, *>).second == keyword
        }
}
