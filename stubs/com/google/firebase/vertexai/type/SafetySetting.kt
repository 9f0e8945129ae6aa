// Stand-in for Firebase Vertex AI (not served by the registry): a safety threshold for one harm
// category. The stand-in model keeps the settings and filters nothing.
package com.google.firebase.vertexai.type

class SafetySetting(
    internal val harmCategory: HarmCategory,
    internal val threshold: HarmBlockThreshold,
)
