/*
 * Plain holder of a name and a raw item list, both null until set.
 */
package analytics;

import java.util.List;

final public class ItemGroup {

    public String name = null;
    public List items = null;
}
