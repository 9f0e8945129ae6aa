// Stand-in for Firebase Vertex AI (not served by the registry): a chat session over a
// GenerativeModel that keeps its history and streams each reply in a few chunks.
package com.google.firebase.vertexai

import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.GenerateContentResponse
import com.google.firebase.vertexai.type.content
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Chat internal constructor(
    private val model: GenerativeModel,
    private val history: MutableList<Content>,
) {

    /**
     * Sends [prompt] as the next user turn. The reply comes as consecutive text chunks whose
     * concatenation is the whole reply; both turns join the history once the reply is complete.
     */
    fun sendMessageStream(prompt: String): Flow<GenerateContentResponse> = flow {
        val reply = model.reply(prompt)
        for (chunk in ReplyWriter.chunks(reply)) {
            emit(GenerateContentResponse(chunk))
        }
        history += content("user") { text(prompt) }
        history += content("model") { text(reply) }
    }
}
