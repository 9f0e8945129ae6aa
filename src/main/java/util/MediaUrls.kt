package util

import android.view.View
import com.brivotra.android.milestone.model.ChatItem

/**
 * The media entry at [index] of the chat message [item], to be shown in [view] ([viewName] names
 * the view for the error). Throws IndexOutOfBoundsException when the message holds fewer entries.
 */
fun findMediaUrl(view: View, viewName: String, item: ChatItem, index: Int): Any? {
    if (index !in item.mediaUrl.indices) {
        throw IndexOutOfBoundsException("No media entry $index for $viewName (${view.id}); the message holds ${item.mediaUrl.size}")
    }
    return item.mediaUrl[index]
}
