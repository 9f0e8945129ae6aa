// Stand-in for Firebase Vertex AI (not served by the registry): a generative model that runs on
// this machine. Its reply is built from the request: the prompt's words, and the response schema
// when JSON is asked for (see ReplyWriter).
package com.google.firebase.vertexai

import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.GenerateContentResponse
import com.google.firebase.vertexai.type.GenerationConfig
import com.google.firebase.vertexai.type.SafetySetting

class GenerativeModel internal constructor(
    internal val modelName: String,
    internal val generationConfig: GenerationConfig?,
    internal val safetySettings: List<SafetySetting>?,
    internal val systemInstruction: Content?,
) {

    suspend fun generateContent(prompt: String): GenerateContentResponse =
        GenerateContentResponse(reply(prompt))

    fun startChat(history: List<Content> = emptyList()): Chat = Chat(this, history.toMutableList())

    /** The whole reply to [prompt], shaped by this model's generation config. */
    internal fun reply(prompt: String): String =
        ReplyWriter.write(prompt, generationConfig?.responseMimeType, generationConfig?.responseSchema)
}
