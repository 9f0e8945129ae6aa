// Stand-in for Firebase Firestore (not served by the registry): a document of the on-device store
// as it was when read; typed getters and toObject() map the stored values.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    /** The stored fields (never changed), or null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.id();
    }

    DocumentReference reference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** A mutable copy of the fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) ValueMapper.toPlain(data);
    }

    /** The value at a field path ("socialInfo.views"), or null. */
    @Nullable
    public Object get(String field) {
        return ValueMapper.toPlain(raw(field));
    }

    @Nullable
    public String getString(String field) {
        return typed(field, String.class);
    }

    @Nullable
    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    @Nullable
    public DocumentReference getDocumentReference(String field) {
        return typed(field, DocumentReference.class);
    }

    /** The document as an instance of a model class, or null when it does not exist. */
    public <T> T toObject(Class<T> type) {
        return data == null ? null : ValueMapper.decodeBean(data, type, getId());
    }

    private Object raw(String field) {
        if (data == null) {
            return null;
        }
        Object value = ValueMapper.getField(data, field);
        return value == ValueMapper.MISSING ? null : value;
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = raw(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }
}
