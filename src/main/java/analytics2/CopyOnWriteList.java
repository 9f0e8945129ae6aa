/*
 * List view that reads from the wrapped list until the first add, remove or set, which copies it
 * into a new ArrayList; from then on every read and write uses the copy, so the list passed in is
 * not changed through this object. AbstractList routes appends and iterator removals through these
 * same methods, so they copy too.
 */
package analytics2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class CopyOnWriteList extends AbstractList implements RandomAccess, Serializable {
    public final List original;
    public List current;

    public CopyOnWriteList(List list) {
        this.original = list;
        this.current = list;
    }

    @Override
    public final void add(int i, Object obj) {
        List current = this.current;
        List original = this.original;
        // current is the same object as original only before the first change, so the copy is made
        // once.
        if (current == original) {
            this.current = new ArrayList(original);
        }
        this.current.add(i, obj);
    }

    @Override
    public final Object get(int i) {
        return this.current.get(i);
    }

    @Override
    public final Object remove(int i) {
        List current = this.current;
        List original = this.original;
        if (current == original) {
            this.current = new ArrayList(original);
        }
        return this.current.remove(i);
    }

    @Override
    public final Object set(int i, Object obj) {
        List current = this.current;
        List original = this.original;
        if (current == original) {
            this.current = new ArrayList(original);
        }
        return this.current.set(i, obj);
    }

    @Override
    public final int size() {
        return this.current.size();
    }
}
