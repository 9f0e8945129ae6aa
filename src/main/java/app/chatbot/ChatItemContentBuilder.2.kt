package app.chatbot

import com.google.firebase.vertexai.type.Content
import com.brivotra.android.milestone.model.ChatItem

/**
 * Adds the item's content as the builder's text part.
 */
class ChatItemContentBuilder(private val item: ChatItem) : Function1<Content.Builder, Unit> {
    override fun invoke(builder: Content.Builder) { builder.text(item.content) }
}
