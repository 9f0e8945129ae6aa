package app.chatbot.listener

/**
 * What the chat list reports back to the chat screen: the option (quick reply, tutorial choice or
 * setting confirmation) that the user picked in a chat bubble.
 */
interface ChatActions {
    fun handleOption(option: String)
}
