// Stand-in for Firebase Vertex AI (not served by the registry): the generation settings of a model
// (the reply's MIME type and response schema), with its Builder and the `generationConfig { }` DSL.
package com.google.firebase.vertexai.type

class GenerationConfig private constructor(
    internal val responseMimeType: String?,
    internal val responseSchema: Schema?,
) {

    class Builder {
        var responseMimeType: String? = null
        var responseSchema: Schema? = null

        internal fun build(): GenerationConfig = GenerationConfig(responseMimeType, responseSchema)
    }
}

fun generationConfig(init: GenerationConfig.Builder.() -> Unit): GenerationConfig =
    GenerationConfig.Builder().apply(init).build()
