package analytics2;

/**
 * What an event of a placement's content carries besides its text (see {@link Tracer#onEvent});
 * the kinds are the entries extending {@link BaseEntry} ({@link NamedEntry}, {@link MarkerListener}).
 */
public interface Attributes {
}
