/*
 * Adds a ChatItem's content as a text part through a Content builder lambda.
 */
package app.chatbot

import com.google.firebase.vertexai.type.Content
import com.brivotra.android.milestone.model.ChatItem

class ChatItemContentBuilder2(private val item: ChatItem) : (Content.Builder) -> Unit {
	override fun invoke(builder: Content.Builder) {
		builder.addText(item.content)
	}
}
