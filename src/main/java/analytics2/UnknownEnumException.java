package analytics2;

/** A decoded enum number that no constant of {@code type} has. */
public final class UnknownEnumException extends IllegalArgumentException {
    public final int value;

    public UnknownEnumException(int value, Class type) {
        super("Unknown enum tag " + value + " for " + type.getName());
        this.value = value;
    }
}
