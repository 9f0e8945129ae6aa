/*
 * Adapts a ChatItem into a Content builder block that adds the item's content as a text part.
 */
package app.chatbot

import com.google.firebase.vertexai.type.Content
import com.brivotra.android.milestone.model.ChatItem

class ChatItemContentLambda(private val item:ChatItem
): (Content.Builder) -> Unit {
    override fun invoke(builder: Content.Builder) {
        builder.text(item.content)
    }
}
