/*
 * BaseEntry with a fixed name taken from the second constructor argument.
 */
package analytics2;

public final class NamedEntry extends BaseEntry implements Named {
    public final String name;

    public NamedEntry(String code, String str) {
        this.name = str;
    }
}
