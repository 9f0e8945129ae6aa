package app.accessibility;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import p0.x0_2;

import alarm.DelayedTask;

public abstract class TagIterator {
    public int cursor;
    public int modCount;
    public Object target;
    public int index;

    public TagIterator() {
        if (DelayedTask.instance == null) {
            DelayedTask.instance = new DelayedTask(29);
        }
    }

    public void advanceToValid() {
        // Negative slot values mark empty entries; stops at length when none remain.
        while (cursor < ((BackingMap) target).length && ((BackingMap) target).slots[cursor] < 0) {
            cursor++;
        }
    }

    public void checkForComodification() {
        if (((BackingMap) target).modCount != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public abstract boolean isValidTag(Object obj, Object obj2);

    public abstract Object readTagApi(View view);

    public Object readTag(View view) {
        // From API level index onward the platform call is used; older levels keep the value as a
        // view tag under key cursor.
        if (Build.VERSION.SDK_INT >= index) {
            return readTagApi(view);
        }
        Object tag = view.getTag(cursor);
        // A tag of another type reads as null.
        if (((Class) target).isInstance(tag)) {
            return tag;
        }
        return null;
    }

    public abstract void writeTagApi(View view, Object obj);

    public void writeTag(View view, Object obj) {
        if (Build.VERSION.SDK_INT >= index) {
            writeTagApi(view, obj);
        } else if (isValidTag(readTag(view), obj)) {
            p0.b_2 compat = null;
            View.AccessibilityDelegate delegate = x0_2.d(view);
            // An existing plain delegate is wrapped, not replaced, so its behaviour carries over.
            if (delegate != null) {
                compat = delegate instanceof p0.a_2 ? ((p0.a_2) delegate).a : new p0.b_2(delegate);
            }
            if (compat == null) {
                compat = new p0.b_2();
            }
            x0_2.n(view, compat);
            view.setTag(cursor, obj);
            x0_2.h(modCount, view);
        }
    }

    /**
     * Offsets at or past modCount read as 0; valueAt(2) with index 10 reads the short at byte 12.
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

    public void remove() {
        checkForComodification();
        // index is -1 until next() returns an element and again after each removal, so each
        // element can be removed at most once.
        if (index != -1) {
            BackingMap store = (BackingMap) target;
            store.ensureMutable();
            store.removeAt(index);
            index = -1;
            // Syncing modCount keeps this iterator usable after its own removal.
            modCount = store.modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
    }

    public TagIterator(int i) {
    }
}
