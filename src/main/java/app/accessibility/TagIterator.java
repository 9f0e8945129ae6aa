/*
 * Reads and writes typed values stored as view tags, iterates over the live slots of a BackingMap,
 * and reads shorts from a ByteBuffer, with the same four fields meaning different things to each
 * group of methods. For tags, cursor is the tag key, target the expected Class and index the
 * lowest SDK level at which the subclass's API methods are used instead. For iteration, target is
 * the BackingMap, cursor the scan position, index the last returned slot (-1 if none) and modCount
 * the map's expected modification count. For valueAt, target is the buffer, index a base byte
 * offset and modCount the count of readable values.
 */
package app.accessibility;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.emoji2.text.flatbuffer.Utf8;

import p0.x0_2;

public abstract class TagIterator {
    public int cursor;
    public int modCount;
    public Object target;
    public int index;

    public TagIterator() {
        // Creates the shared UTF-8 codec on first use.
        Utf8.getDefault();
    }

    /**
     * Moves cursor forward past every slot whose stored value is negative, stopping at the first
     * non-negative slot or at length.
     */
    public void advanceToValid() {
        while (cursor < ((BackingMap) target).length && ((BackingMap) target).slots[cursor] < 0) {
            cursor++;
        }
    }

    /**
     * Throws as soon as the map's count differs from the one recorded here, so any change not made
     * through remove() fails iteration.
     */
    public void checkForComodification() {
        if (((BackingMap) target).modCount != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public abstract boolean isValidTag(Object obj, Object obj2);

    public abstract Object readTagApi(View view);

    /**
     * Below the SDK threshold this returns the tag only when it is an instance of the target
     * Class; a missing or differently typed tag gives null.
     */
    public Object readTag(View view) {
        if (Build.VERSION.SDK_INT >= index) {
            return readTagApi(view);
        }
        Object tag = view.getTag(cursor);
        if (((Class) target).isInstance(tag)) {
            return tag;
        }
        return null;
    }

    public abstract void writeTagApi(View view, Object obj);

    /**
     * Below the threshold the tag is written only if isValidTag accepts the current tag paired
     * with the new value.
     */
    public void writeTag(View view, Object obj) {
        if (Build.VERSION.SDK_INT >= index) {
            writeTagApi(view, obj);
        } else if (isValidTag(readTag(view), obj)) {
            // Keeps an existing accessibility delegate, or installs an empty one, before the tag
            // is set.
            AccessibilityDelegateCompat compat = ViewCompat.getAccessibilityDelegate(view);
            if (compat == null) {
                compat = new AccessibilityDelegateCompat();
            }
            ViewCompat.setAccessibilityDelegate(view, compat);
            view.setTag(cursor, obj);
            x0_2.h(modCount, view);
        }
    }

    /**
     * Indexes beyond modCount read as 0; otherwise i is added as a byte offset, so index 10 with i
     * 2 reads bytes 12 and 13.
     */
    public int valueAt(int i) {
        if (i >= modCount) {
            return 0;
        }
        return ((ByteBuffer) target).getShort(index + i);
    }

    public boolean hasNext() {
        return cursor < ((BackingMap) target).length;
    }

    /**
     * Resetting index to -1 makes a second remove() without next() throw, and copying the store's
     * new count keeps this iterator's own removal from tripping checkForComodification.
     */
    public void remove() {
        checkForComodification();
        if (index != -1) {
            BackingMap store = (BackingMap) target;
            store.ensureMutable();
            store.removeAt(index);
            index = -1;
            modCount = store.modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
    }

    /**
     * Leaves every field at its default of 0 or null.
     */
    public TagIterator(int i) {
    }
}
