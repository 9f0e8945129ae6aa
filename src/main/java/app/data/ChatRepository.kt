package app.data

import com.google.firebase.vertexai.type.Content

/**
 * The conversation the chat model is given as history: the turns in the order they were spoken.
 * The chat jobs seed it once from the visible, non-blank chat items (with the prompt at index 0),
 * then add each user turn and each finished model reply, and start the model's chat from it.
 */
class ChatRepository : ArrayList<Content>()
