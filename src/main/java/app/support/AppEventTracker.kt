package app.support

/**
 * Logs single app events through the event logger; the class is the key under which
 * CrashTracker disables it after a crash (DispatchTask kind 24 logs the event).
 */
object AppEventTracker
