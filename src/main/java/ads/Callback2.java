/*
 * Declares one callback method that accepts a single Object argument.
 */
package ads;

public interface Callback2 {
    public void accept(Object unused);
}
