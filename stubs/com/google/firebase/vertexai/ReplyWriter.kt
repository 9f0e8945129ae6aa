// Stand-in for Firebase Vertex AI (not served by the registry): writes the stand-in model's replies.
// Every reply is built from the prompt it answers, never a fixed text:
// - plain text: the prompt echoed back in a sentence that names the prompt's words;
// - JSON with a response schema: a value of that schema whose strings are the prompt's words in
//   order (a few words per string, starting over when they run out), whose arrays hold three items
//   and whose objects carry every property.
package com.google.firebase.vertexai

import com.google.firebase.vertexai.type.Schema

internal object ReplyWriter {

    private const val JSON_MIME_TYPE = "application/json"
    private const val WORDS_PER_STRING = 4
    private const val ARRAY_ITEMS = 3
    private const val NAMED_WORDS = 12
    private const val CHUNKS = 3

    private val wordPattern = Regex("[\\p{L}\\p{N}]+(?:['’-][\\p{L}\\p{N}]+)*")

    fun write(prompt: String, responseMimeType: String?, responseSchema: Schema?): String {
        val sentence = sentence(prompt)
        if (responseMimeType != JSON_MIME_TYPE) return sentence
        if (responseSchema == null) return quote(sentence)
        val out = StringBuilder()
        writeValue(out, responseSchema, Words(words(prompt)))
        return out.toString()
    }

    /** Splits [reply] into a few consecutive pieces, never between the halves of a surrogate pair. */
    fun chunks(reply: String): List<String> {
        if (reply.isEmpty()) return listOf(reply)
        val size = (reply.length + CHUNKS - 1) / CHUNKS
        val pieces = ArrayList<String>(CHUNKS)
        var start = 0
        while (start < reply.length) {
            var end = minOf(start + size, reply.length)
            if (end < reply.length && Character.isHighSurrogate(reply[end - 1])) end++
            pieces += reply.substring(start, end)
            start = end
        }
        return pieces
    }

    private fun words(prompt: String): List<String> = wordPattern.findAll(prompt).map { it.value }.toList()

    private fun sentence(prompt: String): String {
        val said = prompt.trim()
        if (said.isEmpty()) return "You have not said anything yet."
        val named = words(said).distinctBy { it.lowercase() }.take(NAMED_WORDS)
        return if (named.isEmpty()) "You said \"$said\"."
        else "You said \"$said\", so let us talk about ${named.joinToString(", ")}."
    }

    private fun writeValue(out: StringBuilder, schema: Schema, words: Words) {
        when (schema.type) {
            Schema.OBJECT -> {
                out.append('{')
                schema.properties.entries.forEachIndexed { index, (name, property) ->
                    if (index > 0) out.append(',')
                    out.append(quote(name)).append(':')
                    writeValue(out, property, words)
                }
                out.append('}')
            }
            Schema.ARRAY -> {
                out.append('[')
                repeat(ARRAY_ITEMS) { index ->
                    if (index > 0) out.append(',')
                    writeValue(out, schema.items!!, words)
                }
                out.append(']')
            }
            else -> out.append(quote(words.next(WORDS_PER_STRING)))
        }
    }

    private fun quote(text: String): String {
        val out = StringBuilder(text.length + 2).append('"')
        for (c in text) {
            when {
                c == '"' -> out.append("\\\"")
                c == '\\' -> out.append("\\\\")
                c == '\n' -> out.append("\\n")
                c == '\r' -> out.append("\\r")
                c == '\t' -> out.append("\\t")
                c < ' ' -> out.append("\\u%04x".format(c.code))
                else -> out.append(c)
            }
        }
        return out.append('"').toString()
    }

    /** The prompt's words handed out in order, starting over at the first once all are used. */
    private class Words(private val all: List<String>) {
        private var position = 0

        fun next(count: Int): String {
            if (all.isEmpty()) return ""
            val taken = List(minOf(count, all.size)) { all[(position + it) % all.size] }
            position = (position + taken.size) % all.size
            return taken.joinToString(" ")
        }
    }
}
