/*
 * Adds no members to Attributes and serves only as a distinct type.
 */
package analytics2;

public interface MarkerListener extends Attributes {
}
