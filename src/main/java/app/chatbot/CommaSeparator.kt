/*
 * Four functions that ignore their argument and always return a comma.
 */
package app.chatbot

object CommaSeparator {

    val COMMA_A: (String) -> String = { "," }
    val COMMA_B: (String) -> String = { "," }
    val COMMA_C: (String) -> String = { "," }

    val COMMA_D: (String) -> String = { "," }

}
