package analytics2;

import android.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app-wide holder of the GL surface that GL work is queued on ({@link #glSurfaceViewRef}, null
 * or cleared when no surface is up); {@link #instance} is the one holder. Also the checks and list
 * helpers of the encoded messages (repeated fields, required fields, equality).
 */
public final class Preconditions {
    public static final Preconditions instance = new Preconditions();

    public volatile WeakReference<GLSurfaceView> glSurfaceViewRef;

    private Preconditions() {
    }

    /** A new empty list for a repeated field; it copies on its first change. */
    public static CopyOnWriteList newList() {
        return new CopyOnWriteList(Collections.emptyList());
    }

    /**
     * An unmodifiable copy of a repeated field's list, for a message. A list from
     * {@link #newList()} that was never changed becomes the shared empty list.
     */
    public static List copyOf(String name, List list) {
        if (list == null) {
            throw new NullPointerException(name + " == null");
        }
        if (list instanceof CopyOnWriteList) {
            CopyOnWriteList copyOnWrite = (CopyOnWriteList) list;
            if (copyOnWrite.current == copyOnWrite.original) {
                list = copyOnWrite.original;
            }
        }
        if (list == Collections.emptyList()) {
            return list;
        }
        List copy = new ArrayList(list);
        if (copy.contains(null)) {
            throw new IllegalArgumentException(name + ".contains(null)");
        }
        return Collections.unmodifiableList(copy);
    }

    /** True when both are null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Throws an IllegalStateException naming the required fields that are missing. The arguments
     * come in pairs: a field's value, then its name.
     */
    public static void checkRequired(Object... valuesAndNames) {
        StringBuilder missing = new StringBuilder();
        int count = 0;
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            if (valuesAndNames[i] == null) {
                missing.append("\n  ").append(valuesAndNames[i + 1]);
                count++;
            }
        }
        throw new IllegalStateException((count > 1 ? "Required fields not set:" : "Required field not set:") + missing);
    }
}
