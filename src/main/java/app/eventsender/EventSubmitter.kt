package app.eventsender

/**
 * Submits single app events for on-device processing; the class is the key under which
 * CrashTracker disables it after a crash (DispatchTask's last kind runs the submission).
 */
object EventSubmitter
