/*
 * BaseConfig subtype whose two constructors both call the parent's int constructor with 0.
 */
package app.sequences;

public class SimpleConfig extends BaseConfig {
    public SimpleConfig() {
        super(0);
    }

    public SimpleConfig(int i) {
        super(0);
    }
}
