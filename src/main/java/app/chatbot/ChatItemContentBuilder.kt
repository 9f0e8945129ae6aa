/*
 * Adds a chat item's content string as a text part when invoked on a Content builder.
 */
package app.chatbot

import com.google.firebase.vertexai.type.Content
import com.brivotra.android.milestone.model.ChatItem

class ChatItemContentBuilder(
    private val item: ChatItem
) : Function1<Content.Builder, Unit> {
    override fun invoke(contentBuilder: Content.Builder) {
        contentBuilder.addText(item.content)
    }
}
