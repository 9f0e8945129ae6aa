/*
 * Keeps a Config built with 4 as primaryConfig and builds one with 5 when the class loads.
 */
package analytics2;

import config.Config;

public abstract class ConfigHolder {
    public static final Config primaryConfig = new Config(4);

    static {
        new Config(5);
    }
}
