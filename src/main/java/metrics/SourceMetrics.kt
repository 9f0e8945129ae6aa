package metrics

/** The dropped-event counts of one log source. */
data class SourceMetrics(val logSource: String, val events: List<DroppedEvents>)
