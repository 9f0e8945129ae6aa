// Stand-in for Firebase Vertex AI (not served by the registry): a model's reply, or one streamed
// chunk of it.
package com.google.firebase.vertexai.type

class GenerateContentResponse internal constructor(val text: String?)
