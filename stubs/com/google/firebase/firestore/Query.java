// Stand-in for Firebase Firestore (not served by the registry): queries over one collection of the
// on-device store, with Firestore's filter, ordering, cursor and limit rules.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    /** Results are ascending unless orderBy asks for DESCENDING. */
    public enum Direction {
        DESCENDING
    }

    private static final class Order {
        final String field;
        final boolean descending;

        Order(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(String collectionPath) {
        this(Paths.check(collectionPath, false), Collections.<Filter>emptyList(),
                Collections.<Order>emptyList(), -1, null);
    }

    private Query(String collectionPath, List<Filter> filters, List<Order> orders, long limit,
                  DocumentSnapshot startAfter) {
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    public Query where(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(collectionPath, more, orders, limit, startAfter);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(Filter.equalTo(field, value));
    }

    /** Documents whose field exists, is not null and differs from value. */
    public Query whereNotEqualTo(String field, Object value) {
        return where(Filter.notEqualTo(field, value));
    }

    public Query whereArrayContains(String field, Object value) {
        return where(Filter.arrayContains(field, value));
    }

    public Query whereIn(String field, List<?> values) {
        return where(Filter.in(field, values));
    }

    public Query whereNotIn(String field, List<?> values) {
        return where(Filter.notIn(field, values));
    }

    /** Documents without the field are left out, as Firestore does. */
    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction == Direction.DESCENDING));
        return new Query(collectionPath, filters, more, limit, startAfter);
    }

    public Query orderBy(FieldPath field, Direction direction) {
        return orderBy(field.path, direction);
    }

    public Query limit(long limit) {
        // Any limit is accepted here. A negative one means no limit, and zero gives no results.
        // Firestore's limit throws IllegalArgumentException unless the limit is positive.
        return new Query(collectionPath, filters, orders, limit, startAfter);
    }

    /** Starts after this document's position in the query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        // A snapshot of a document that does not exist is not rejected here: its fields are read
        // as null when the cursor is compared. Firestore's startAfter throws
        // IllegalArgumentException for such a snapshot.
        return new Query(collectionPath, filters, orders, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = run();
        // The task is complete on return and is read only from the local store. Firestore's get()
        // completes later, after reading from the server or its cache.
        return Tasks.forResult(new QuerySnapshot(documents, DocumentChange.between(null, documents)));
    }

    /** Fires at once with the current results, then whenever they change. */
    public ListenerRegistration addSnapshotListener(final EventListener<? super QuerySnapshot> listener) {
        return LocalStore.get().listen(new LocalStore.Watch() {
            private List<DocumentSnapshot> last;

            @Override
            void refresh(boolean initial) {
                List<DocumentSnapshot> documents = run();
                List<DocumentChange> changes = DocumentChange.between(last, documents);
                if (!initial && changes.isEmpty()) {
                    return;
                }
                last = documents;
                final QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
                deliver(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    /** The matching documents, in order, after the cursor, up to the limit. */
    List<DocumentSnapshot> run() {
        Comparator<DocumentSnapshot> order = comparator();
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry
                : LocalStore.get().collection(collectionPath).entrySet()) {
            DocumentSnapshot document = new DocumentSnapshot(new DocumentReference(entry.getKey()), entry.getValue());
            if (matches(document) && (startAfter == null || order.compare(document, startAfter) > 0)) {
                result.add(document);
            }
        }
        Collections.sort(result, order);
        if (limit >= 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private boolean matches(DocumentSnapshot document) {
        for (Filter filter : filters) {
            if (!filter.matches(document.getId(), document.data)) {
                return false;
            }
        }
        for (Order order : orders) {
            if (!FieldPath.DOCUMENT_ID.equals(order.field)
                    && ValueMapper.getField(document.data, order.field) == ValueMapper.MISSING) {
                return false;
            }
        }
        return true;
    }

    /** By each orderBy field, then by document id in the direction of the last orderBy. */
    private Comparator<DocumentSnapshot> comparator() {
        return (a, b) -> {
            boolean descending = false;
            for (Order order : orders) {
                descending = order.descending;
                int c = ValueMapper.compareValues(value(a, order.field), value(b, order.field));
                if (c != 0) {
                    return descending ? -c : c;
                }
            }
            int c = a.getId().compareTo(b.getId());
            return descending ? -c : c;
        };
    }

    private static Object value(DocumentSnapshot document, String field) {
        if (FieldPath.DOCUMENT_ID.equals(field)) {
            return document.getId();
        }
        Object value = document.data == null ? null : ValueMapper.getField(document.data, field);
        return value == ValueMapper.MISSING ? null : value;
    }
}
