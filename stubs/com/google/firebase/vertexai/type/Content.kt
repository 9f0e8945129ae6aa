// Stand-in for Firebase Vertex AI (not served by the registry): one turn of a conversation (a role
// and its text parts), its Builder and the `content { }` / `content(role) { }` builder functions.
package com.google.firebase.vertexai.type

class Content internal constructor(
    val role: String?,
    val parts: List<TextPart>,
) {

    class Builder internal constructor(private val role: String?) {
        private val parts = ArrayList<TextPart>()

        fun text(text: String): Builder = addText(text)

        fun addText(text: String): Builder = apply { parts += TextPart(text) }

        internal fun build(): Content = Content(role, parts.toList())
    }
}

fun content(role: String? = "user", init: Content.Builder.() -> Unit): Content =
    Content.Builder(role).apply(init).build()
