/*
 * Adds a ChatItem's content, unchanged, as a text part to a Vertex AI Content builder.
 */
package app.chatbot

import com.google.firebase.vertexai.type.Content
import com.brivotra.android.milestone.model.ChatItem

class ContentTextBuilder2(
    private val item: ChatItem
) : Function1<Content.Builder, Unit> {
    override fun invoke(builder: Content.Builder) {
        builder.addText(item.content)
    }
}
