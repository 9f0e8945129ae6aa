/*
 * Adds nothing to Hashtable; instances behave exactly like a plain Hashtable.
 */
package analytics2;

import java.util.Hashtable;

public final class LegacyMap extends Hashtable {
}
