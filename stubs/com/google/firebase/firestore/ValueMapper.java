// Stand-in for Firebase Firestore (not served by the registry): turns app values and model objects
// into stored document values and back, and compares stored values in Firestore's order.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stored values are null, Boolean, Long, Double, String, Timestamp, DocumentReference, List and
 * Map&lt;String, Object&gt;. Stored lists and maps are never changed after they are stored: every
 * write builds new ones, so snapshots can share them.
 */
final class ValueMapper {
    /** What getField returns for a field that is not there (a stored null is a value). */
    static final Object MISSING = new Object();

    private static final Map<Class<?>, BeanInfo> BEANS = new ConcurrentHashMap<>();

    private ValueMapper() {
    }

    // ---- app value -> stored value ----

    /** Converts an app value to a stored value; FieldValue sentinels are kept for the store. */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Timestamp || value instanceof DocumentReference
                || value instanceof FieldValue) {
            return value;
        }
        // Short and Byte are stored as longs here. Firestore's mapper rejects number types other
        // than int, long, float and double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            // A Character is stored as a one-character string here, while Firestore's mapper
            // rejects characters and asks for strings.
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A non-string key is turned into its String.valueOf form here. Firestore's mapper
                // rejects maps whose keys are not strings.
                result.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
            }
            return result;
        }
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                result.add(encode(element));
            }
            return result;
        }
        if (value.getClass().isArray()) {
            // Arrays are encoded as lists here. Firestore's mapper refuses to serialize arrays,
            // which is why it asks for lists.
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                result.add(encode(Array.get(value, i)));
            }
            return result;
        }
        return encodeBean(value);
    }

    private static Map<String, Object> encodeBean(Object bean) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Property property : beanInfo(bean.getClass()).properties.values()) {
            if (!property.readable()) {
                continue;
            }
            Object value = property.read(bean);
            result.put(property.name, value == null && property.serverTimestamp
                    ? FieldValue.serverTimestamp() : encode(value));
        }
        return result;
    }

    // ---- stored value -> app value ----

    /** A copy of a stored value with plain mutable maps and lists, as snapshots hand out. */
    static Object toPlain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                result.put((String) entry.getKey(), toPlain(entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object element : (List<?>) value) {
                result.add(toPlain(element));
            }
            return result;
        }
        return value;
    }

    /** Converts a stored value to the given (possibly generic) Java type. */
    static Object decode(Object value, Type type, String where) {
        if (type instanceof WildcardType) {
            return decode(value, ((WildcardType) type).getUpperBounds()[0], where);
        }
        if (type instanceof TypeVariable) {
            return toPlain(value);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType generic = (ParameterizedType) type;
            Class<?> raw = (Class<?>) generic.getRawType();
            Type[] args = generic.getActualTypeArguments();
            if (value == null) {
                return null;
            }
            if (List.class.isAssignableFrom(raw) || raw == Collection.class || raw == Iterable.class) {
                List<Object> result = new ArrayList<>();
                for (Object element : (List<?>) expect(value, List.class, where)) {
                    result.add(decode(element, args[0], where));
                }
                return result;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) expect(value, Map.class, where)).entrySet()) {
                    result.put((String) entry.getKey(), decode(entry.getValue(), args[1], where));
                }
                return result;
            }
            return decode(value, raw, where);
        }
        if (type instanceof GenericArrayType) {
            throw new RuntimeException("Arrays are not supported, use Lists instead (" + where + ")");
        }
        return decodeClass(value, (Class<?>) type, where);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object decodeClass(Object value, Class<?> type, String where) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || type == List.class || type == Map.class
                || type == Collection.class) {
            return toPlain(value);
        }
        if (type == String.class) {
            return expect(value, String.class, where);
        }
        if (type == Boolean.class || type == boolean.class) {
            return expect(value, Boolean.class, where);
        }
        if (type == Integer.class || type == int.class) {
            // Out-of-range numbers are narrowed without a check here, so a stored long above
            // Integer.MAX_VALUE wraps. Firestore's mapper throws when the value does not fit an
            // int or long.
            return expect(value, Number.class, where).intValue();
        }
        if (type == Long.class || type == long.class) {
            return expect(value, Number.class, where).longValue();
        }
        if (type == Double.class || type == double.class) {
            return expect(value, Number.class, where).doubleValue();
        }
        if (type == Float.class || type == float.class) {
            return expect(value, Number.class, where).floatValue();
        }
        if (type == Short.class || type == short.class) {
            // Short targets are filled here. Firestore's mapper does not deserialize to short and
            // throws.
            return expect(value, Number.class, where).shortValue();
        }
        if (type == Timestamp.class) {
            return expect(value, Timestamp.class, where);
        }
        if (type == Date.class) {
            return expect(value, Timestamp.class, where).toDate();
        }
        if (type == DocumentReference.class) {
            return expect(value, DocumentReference.class, where);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, expect(value, String.class, where));
        }
        if (type.isArray()) {
            throw new RuntimeException("Arrays are not supported, use Lists instead (" + where + ")");
        }
        return decodeBean(expect(value, Map.class, where), type, where);
    }

    static <T> T decodeBean(Map<?, ?> data, Class<T> type, String where) {
        BeanInfo info = beanInfo(type);
        if (info.constructor == null) {
            throw new RuntimeException("Class " + type.getName()
                    + " does not define a no-argument constructor (" + where + ")");
        }
        T bean;
        try {
            bean = type.cast(info.constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + type.getName() + " (" + where + ")", e);
        }
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Property property = info.properties.get((String) entry.getKey());
            // A stored field with no matching property is skipped silently here. Firestore's
            // mapper logs a warning for it, unless the class tells it to ignore or throw on extra
            // properties.
            if (property != null && property.writable()) {
                String path = where + "." + entry.getKey();
                Object value = decode(entry.getValue(), property.writeType(), path);
                if (value != null || !property.primitive()) {
                    property.write(bean, value);
                }
            }
        }
        return bean;
    }

    private static <T> T expect(Object value, Class<T> type, String where) {
        if (!type.isInstance(value)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                    + value.getClass().getName() + " to " + type.getSimpleName() + " (found in field '"
                    + where + "')");
        }
        return type.cast(value);
    }

    // ---- model classes ----

    private static BeanInfo beanInfo(Class<?> type) {
        BeanInfo info = BEANS.get(type);
        if (info == null) {
            info = new BeanInfo(type);
            BEANS.put(type, info);
        }
        return info;
    }

    /** The properties of a model class: public getters/setters, public fields, and backing fields. */
    private static final class BeanInfo {
        final Map<String, Property> properties = new LinkedHashMap<>();
        final Constructor<?> constructor;

        BeanInfo(Class<?> type) {
            Constructor<?> noArgs = null;
            try {
                noArgs = type.getDeclaredConstructor();
                noArgs.setAccessible(true);
            } catch (NoSuchMethodException | RuntimeException ignored) {
                // Only reading (encoding) works for such a class.
            }
            constructor = noArgs;
            for (Method method : type.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.isBridge()
                        || method.isSynthetic() || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = method.getName();
                if (method.getParameterTypes().length == 0 && method.getReturnType() != void.class
                        && (prefixed(name, "get") || prefixed(name, "is"))) {
                    // When two getters map to one name, such as getX() and isX(), the one met
                    // later in getMethods() order replaces the other here. Firestore's mapper
                    // throws on conflicting getters.
                    property(propertyName(method, name.startsWith("is") ? 2 : 3)).getter = method;
                } else if (method.getParameterTypes().length == 1 && prefixed(name, "set")) {
                    property(propertyName(method, 3)).setter = method;
                }
            }
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    PropertyName named = field.getAnnotation(PropertyName.class);
                    property(named != null ? named.value() : field.getName()).field = field;
                }
            }
            // Backing fields (Kotlin puts @ServerTimestamp there) and read-only properties.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    PropertyName named = field.getAnnotation(PropertyName.class);
                    Property property = properties.get(named != null ? named.value() : field.getName());
                    if (property == null) {
                        property = findByGetterName(field.getName());
                    }
                    if (property != null && property.field == null) {
                        field.setAccessible(true);
                        property.backingField = field;
                    }
                }
            }
            for (Property property : properties.values()) {
                property.serverTimestamp = annotated(property.getter) || annotated(property.setter)
                        || annotated(property.field) || annotated(property.backingField);
            }
        }

        private Property property(String name) {
            Property property = properties.get(name);
            if (property == null) {
                property = new Property(name);
                properties.put(name, property);
            }
            return property;
        }

        /** The property whose getter is named after this field (e.g. isSaved -> isSaved()). */
        private Property findByGetterName(String fieldName) {
            for (Property property : properties.values()) {
                if (property.getter != null && (property.getter.getName().equals(fieldName)
                        || property.getter.getName().equals("get" + capitalize(fieldName)))) {
                    return property;
                }
            }
            return null;
        }

        private static boolean annotated(java.lang.reflect.AnnotatedElement element) {
            return element != null && element.isAnnotationPresent(ServerTimestamp.class);
        }
    }

    private static boolean prefixed(String name, String prefix) {
        return name.length() > prefix.length() && name.startsWith(prefix)
                && !name.equals("getClass");
    }

    /** @PropertyName, else the accessor name without its prefix, leading capitals lowered. */
    private static String propertyName(Method method, int prefixLength) {
        PropertyName named = method.getAnnotation(PropertyName.class);
        if (named != null) {
            return named.value();
        }
        char[] chars = method.getName().substring(prefixLength).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static String capitalize(String name) {
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static final class Property {
        final String name;
        Method getter;
        Method setter;
        Field field;
        Field backingField;
        boolean serverTimestamp;

        Property(String name) {
            this.name = name;
        }

        boolean readable() {
            return getter != null || field != null;
        }

        boolean writable() {
            return setter != null || field != null || backingField != null;
        }

        boolean primitive() {
            Type type = writeType();
            return type instanceof Class && ((Class<?>) type).isPrimitive();
        }

        Type writeType() {
            if (setter != null) {
                return setter.getGenericParameterTypes()[0];
            }
            return field != null ? field.getGenericType() : backingField.getGenericType();
        }

        Object read(Object bean) {
            try {
                return getter != null ? getter.invoke(bean) : field.get(bean);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read property " + name, e);
            }
        }

        void write(Object bean, Object value) {
            try {
                if (setter != null) {
                    setter.invoke(bean, value);
                } else if (field != null) {
                    field.set(bean, value);
                } else {
                    backingField.set(bean, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set property " + name, e);
            }
        }
    }

    // ---- field paths ----

    /** The value at a dotted field path ("socialInfo.views"), or MISSING. */
    static Object getField(Map<String, Object> data, String path) {
        Object current = data;
        for (String segment : path.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    // ---- comparison in Firestore's value order ----

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof Timestamp) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        } else if (value instanceof DocumentReference) {
            return 5;
        } else if (value instanceof List) {
            return 6;
        }
        return 7;
    }

    static boolean sameKind(Object a, Object b) {
        return rank(a) == rank(b);
    }

    static boolean valuesEqual(Object a, Object b) {
        return sameKind(a, b) && compareValues(a, b) == 0;
    }

    static boolean containsValue(List<?> list, Object value) {
        for (Object element : list) {
            if (valuesEqual(element, value)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0) {
            return byRank;
        }
        if (a == null) {
            return 0;
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number) {
            // Double.compare sorts NaN above every other number. In Firestore's order NaN comes
            // before all other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Boolean || a instanceof Timestamp || a instanceof String) {
            // String.compareTo orders by UTF-16 code units. Firestore orders strings by their
            // UTF-8 bytes, so the two can disagree when characters outside the Basic Multilingual
            // Plane are compared with ones from U+E000 to U+FFFF.
            return ((Comparable<Object>) a).compareTo(b);
        }
        if (a instanceof DocumentReference) {
            return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
        }
        if (a instanceof List) {
            Iterator<?> left = ((List<?>) a).iterator();
            Iterator<?> right = ((List<?>) b).iterator();
            while (left.hasNext() && right.hasNext()) {
                int c = compareValues(left.next(), right.next());
                if (c != 0) {
                    return c;
                }
            }
            return Boolean.compare(left.hasNext(), right.hasNext());
        }
        Map<String, Object> left = (Map<String, Object>) a;
        Map<String, Object> right = (Map<String, Object>) b;
        Iterator<String> leftKeys = new TreeSet<>(left.keySet()).iterator();
        Iterator<String> rightKeys = new TreeSet<>(right.keySet()).iterator();
        while (leftKeys.hasNext() && rightKeys.hasNext()) {
            String leftKey = leftKeys.next();
            String rightKey = rightKeys.next();
            int c = leftKey.compareTo(rightKey);
            if (c == 0) {
                c = compareValues(left.get(leftKey), right.get(rightKey));
            }
            if (c != 0) {
                return c;
            }
        }
        return Boolean.compare(leftKeys.hasNext(), rightKeys.hasNext());
    }
}
