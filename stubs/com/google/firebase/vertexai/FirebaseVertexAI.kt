// Stand-in for Firebase Vertex AI (not served by the registry): the entry point `Firebase.vertexAI`
// and its generativeModel factory. No network is reached; see GenerativeModel for how replies are built.
package com.google.firebase.vertexai

import com.google.firebase.Firebase
import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.GenerationConfig
import com.google.firebase.vertexai.type.SafetySetting

class FirebaseVertexAI internal constructor() {

    fun generativeModel(
        modelName: String,
        generationConfig: GenerationConfig? = null,
        safetySettings: List<SafetySetting>? = null,
        systemInstruction: Content? = null,
    ): GenerativeModel = GenerativeModel(modelName, generationConfig, safetySettings, systemInstruction)

    internal companion object {
        val instance = FirebaseVertexAI()
    }
}

/** The Vertex AI service of the default app. */
val Firebase.vertexAI: FirebaseVertexAI
    get() = FirebaseVertexAI.instance
