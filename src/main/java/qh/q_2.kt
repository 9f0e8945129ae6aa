package qh

/**
 * Kept while a value is read: [b] tells whether the element last checked must be present in the
 * input yet may be null, so a missing one is read as null. [app.chatbot.SurveyScoreMapper]
 * (kind 2) sets it from an [mh.g_2] and an element index.
 */
class q_2 {
    @JvmField
    var b: Boolean = false
}
