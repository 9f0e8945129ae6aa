/*
 * Adds a fixed string as a text part to a Content builder.
 */
package app.chatbot

import com.google.firebase.vertexai.type.Content

class TextContentBuilder(private val text: String) : (Content.Builder) -> Unit {
	override fun invoke(builder: Content.Builder) {
		builder.addText(text)
	}
}
