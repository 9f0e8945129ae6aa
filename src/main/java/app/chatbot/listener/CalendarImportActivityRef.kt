package app.chatbot.listener

/**
 * The calendar-import screen as its list adapters hold it; the click listeners cast it back to the
 * screen to select or deselect a calendar.
 */
interface CalendarImportActivityRef
