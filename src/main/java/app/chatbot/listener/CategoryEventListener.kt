package app.chatbot.listener

/**
 * The screen that edits the list of goal categories. Its plan list and the drag callback of its
 * rows are built with it, and reach the screen's adapter and view model through it.
 */
interface CategoryEventListener
