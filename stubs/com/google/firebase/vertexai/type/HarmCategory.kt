// Stand-in for Firebase Vertex AI (not served by the registry): the harm categories a SafetySetting
// names.
package com.google.firebase.vertexai.type

enum class HarmCategory {
    HARASSMENT,
    HATE_SPEECH,
    SEXUALLY_EXPLICIT,
    DANGEROUS_CONTENT,
}
