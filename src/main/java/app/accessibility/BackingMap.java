package app.accessibility;

/**
 * The array-backed map that TagIterator walks: entries sit in the first {@link #length} slots,
 * and a negative value in {@link #slots} marks a removed entry. {@link #modCount} counts the
 * changes that invalidate iterators, and a read-only map refuses removals.
 */
public final class BackingMap {
    public int[] slots;
    public int length;
    public int modCount;
    public boolean readOnly;

    public BackingMap(int capacity) {
        this.slots = new int[capacity];
    }

    /** Throws UnsupportedOperationException while the map is read-only. */
    public void ensureMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Marks the entry in slot {@code i} removed and invalidates the iterators. */
    public void removeAt(int i) {
        slots[i] = -1;
        modCount++;
    }
}
