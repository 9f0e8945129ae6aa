/*
 * AbstractConfig subtype whose two constructors both call super(0), whatever int is passed.
 */
package app.sequences;

public class ExtendedConfig extends AbstractConfig {
    public ExtendedConfig() {
        super(0);
    }

    public ExtendedConfig(int i) {
        super(0);
    }
}
