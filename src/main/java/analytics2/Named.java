package analytics2;

/** An attribute entry that names something (its name is {@link NamedEntry#name}). */
public interface Named {
}
