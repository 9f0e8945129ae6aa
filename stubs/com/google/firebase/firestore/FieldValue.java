// Stand-in for Firebase Firestore (not served by the registry): sentinel values that set() and
// update() resolve against the field's current value in the local store.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    /** The value to store, given the field's current value (null when the field is missing). */
    abstract Object resolve(Object current);

    /** Appends each element that the stored array does not yet contain. */
    public static FieldValue arrayUnion(Object... elements) {
        final List<Object> added = new ArrayList<>();
        for (Object element : Arrays.asList(elements)) {
            added.add(ValueMapper.encode(element));
        }
        return new FieldValue() {
            @Override
            Object resolve(Object current) {
                List<Object> result = current instanceof List
                        ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : added) {
                    if (!ValueMapper.containsValue(result, element)) {
                        result.add(element);
                    }
                }
                return result;
            }
        };
    }

    /** Adds n to a stored number; a missing or non-numeric field becomes n. */
    public static FieldValue increment(final long n) {
        return new FieldValue() {
            @Override
            Object resolve(Object current) {
                if (current instanceof Long) {
                    return (Long) current + n;
                }
                if (current instanceof Double) {
                    return (Double) current + n;
                }
                return n;
            }
        };
    }

    /** Used for a null @ServerTimestamp field: the device clock at the time of the write. */
    static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object resolve(Object current) {
                return Timestamp.now();
            }
        };
    }
}
