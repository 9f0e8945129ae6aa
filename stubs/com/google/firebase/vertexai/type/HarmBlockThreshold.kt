// Stand-in for Firebase Vertex AI (not served by the registry): how much of a harm category a
// SafetySetting blocks.
package com.google.firebase.vertexai.type

enum class HarmBlockThreshold {
    NONE,
}
