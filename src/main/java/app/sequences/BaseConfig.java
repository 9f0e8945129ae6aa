/*
 * Stateless base type whose no-argument and int constructors both have empty bodies.
 */
package app.sequences;

public class BaseConfig {
    public BaseConfig() {
    }

    public BaseConfig(int i) {
    }
}
