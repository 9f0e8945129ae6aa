/*
 * Appends the chat item's text as a text part when this object is passed as a Content builder
 * block.
 */
package app.chatbot

import com.google.firebase.vertexai.type.Content
import com.brivotra.android.milestone.model.ChatItem

class ChatItemContentBuilder3(
    private val item: ChatItem,
) : (Content.Builder) -> Unit {
    override fun invoke(content: Content.Builder) {
        content.addText(item.content)
    }
}
