package app.dispatch3

/** Where a crash report comes from; CrashShield is a crash caught and contained by CrashTracker. */
enum class ReportSource {
    CrashShield
}
