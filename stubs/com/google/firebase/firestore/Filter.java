// Stand-in for Firebase Firestore (not served by the registry): query filters, evaluated against
// the documents of the local store with Firestore's rules (type-restricted comparisons, missing
// fields never match).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds a tree of field comparisons joined by AND/OR and tests it against one document's id and
 * fields, with each compared value encoded once when the filter is built; unlike the SDK's Filter,
 * notEqualTo and arrayContains are not public here.
 */
public class Filter {
    enum Op { EQUAL, NOT_EQUAL, LESS_THAN, GREATER_THAN_OR_EQUAL, ARRAY_CONTAINS, IN, NOT_IN, AND, OR }

    private final Op op;
    private final String field;
    private final Object value;
    private final List<Filter> parts;

    private Filter(Op op, String field, Object value, List<Filter> parts) {
        this.op = op;
        this.field = field;
        this.value = value;
        this.parts = parts;
    }

    private static Filter field(Op op, String field, Object value) {
        return new Filter(op, field, ValueMapper.encode(value), Collections.<Filter>emptyList());
    }

    public static Filter equalTo(String field, Object value) {
        return field(Op.EQUAL, field, value);
    }

    public static Filter greaterThanOrEqualTo(String field, Object value) {
        return field(Op.GREATER_THAN_OR_EQUAL, field, value);
    }

    public static Filter lessThan(String field, Object value) {
        return field(Op.LESS_THAN, field, value);
    }

    public static Filter and(Filter... filters) {
        return new Filter(Op.AND, null, null, new ArrayList<>(Arrays.asList(filters)));
    }

    public static Filter or(Filter... filters) {
        return new Filter(Op.OR, null, null, new ArrayList<>(Arrays.asList(filters)));
    }

    static Filter notEqualTo(String field, Object value) {
        return field(Op.NOT_EQUAL, field, value);
    }

    static Filter arrayContains(String field, Object value) {
        return field(Op.ARRAY_CONTAINS, field, value);
    }

    static Filter in(String field, List<?> values) {
        return field(Op.IN, field, values);
    }

    static Filter notIn(String field, List<?> values) {
        return field(Op.NOT_IN, field, values);
    }

    /** Whether the document with this id and these fields passes the filter. */
    boolean matches(String id, Map<String, Object> data) {
        if (op == Op.AND || op == Op.OR) {
            for (Filter part : parts) {
                boolean match = part.matches(id, data);
                if (op == Op.AND && !match) {
                    return false;
                }
                if (op == Op.OR && match) {
                    return true;
                }
            }
            return op == Op.AND;
        }
        Object actual = FieldPath.DOCUMENT_ID.equals(field) ? id : ValueMapper.getField(data, field);
        if (actual == ValueMapper.MISSING) {
            return false;
        }
        switch (op) {
            case EQUAL:
                return ValueMapper.valuesEqual(actual, value);
            case NOT_EQUAL:
                return actual != null && !ValueMapper.valuesEqual(actual, value);
            case IN:
                return ValueMapper.containsValue((List<?>) value, actual);
            case NOT_IN:
                return actual != null && !ValueMapper.containsValue((List<?>) value, actual);
            case ARRAY_CONTAINS:
                return actual instanceof List && ValueMapper.containsValue((List<?>) actual, value);
            case LESS_THAN:
                return ValueMapper.sameKind(actual, value) && ValueMapper.compareValues(actual, value) < 0;
            case GREATER_THAN_OR_EQUAL:
                return ValueMapper.sameKind(actual, value) && ValueMapper.compareValues(actual, value) >= 0;
            default:
                return false;
        }
    }
}
