package analytics;

/**
 * The owner of the events database's contents: while one is set, a database whose tables were
 * rebuilt for new schemas counts as usable, and the results collected before are dropped.
 */
public interface DatabaseCallback {
}
