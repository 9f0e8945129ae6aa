// Stand-in for Firebase Vertex AI (not served by the registry): a text part of a Content.
package com.google.firebase.vertexai.type

class TextPart(val text: String)
