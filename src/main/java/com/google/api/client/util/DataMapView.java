/*
 * Presents the fields of one object as a Map keyed by field name, reading and writing the object's
 * fields through ClassInfo and FieldInfo rather than holding a copy of them. A field whose value
 * is null counts as absent: get, containsKey, size, isEmpty and iteration all skip it, while clear
 * and Iterator.remove empty a field by setting it to null. put goes through setFieldValue, which
 * refuses names the class has no field for and refuses null values. EntryIterator walks
 * classInfo.names in order, and hasNext computes one lookahead that next then consumes.
 */
package com.google.api.client.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Map view of the non-null field values of a data object, keyed by field name.
 */
final class DataMapView extends AbstractMap<String, Object> {

    final Object object;
    final ClassInfo classInfo;

    DataMapView(Object object, boolean ignoreCase) {
        this.object = object;
        // The ignoreCase flag goes to ClassInfo, and fieldKey asks for it back to decide whether
        // reported keys are lowercased.
        classInfo = ClassInfo.of(object.getClass(), ignoreCase);
        // An enum class is refused here, so every map built has named fields to read.
        Preconditions.checkArgument(!classInfo.isEnum());
    }

    public EntrySet newEntrySet() {
        return new EntrySet();
    }

    /**
     * Sets the named field value.
     *
     * @param name  field name
     * @param value field value
     */
    public Object setFieldValue(String name, Object value) {
        FieldInfo fieldInfo = classInfo.getFieldInfo(name);
        // An unknown name fails here instead of adding a key, so the map can never hold keys other
        // than the class's field names.
        Preconditions.checkNotNull(fieldInfo, "no field of key " + name);
        Object oldValue = fieldInfo.getValue(object);
        // Null is refused because a null field already means "no entry"; the returned old value is
        // null when the field was unset.
        fieldInfo.setValue(object, Preconditions.checkNotNull(value));
        return oldValue;
    }

    @Override
    public boolean containsKey(Object key) {
        // A field that exists but holds null is therefore not contained.
        return get(key) != null;
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return newEntrySet();
    }

    /**
     * {@inheritDoc}
     *
     * @param key field name
     */
    @Override
    public Object get(Object key) {
        // A non-String key, an unknown name and a null field all give the same null result.
        if (key instanceof String) {
            // look up field info for key
            FieldInfo fieldInfo = classInfo.getFieldInfo((String) key);
            // if field info is not null
            if (fieldInfo != null) {
                // return found
                return fieldInfo.getValue(object);
            }
        }
        return null;
    }

    @Override
    public Object put(String key, Object value) {
        // Takes on setFieldValue's rules: unknown names and null values are refused.
        return setFieldValue(key, value);
    }

    final class EntrySet extends AbstractSet<Entry<String, Object>> {

        public EntryIterator newIterator() {
            return new EntryIterator();
        }

        @Override
        public void clear() {
            // Every field is set to null, which leaves the map empty.
            for (String name : classInfo.names) {
                classInfo.getFieldInfo(name).setValue(object, null);
            }
        }

        @Override
        public boolean isEmpty() {
            for (String name : classInfo.names) {
                FieldInfo fieldInfo = classInfo.getFieldInfo(name);
                if (fieldInfo.getValue(object) != null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Iterator<Entry<String, Object>> iterator() {
            return newIterator();
        }

        @Override
        public int size() {
            // Recounted by reading every field on each call; for names a, b and c where only b is
            // null, the size is 2.
            int result = 0;
            for (String name : classInfo.names) {
                FieldInfo fieldInfo = classInfo.getFieldInfo(name);
                if (fieldInfo.getValue(object) != null) {
                    result++;
                }
            }
            return result;
        }
    }

    final class FieldEntry implements Map.Entry<String, Object> {

        private final FieldInfo fieldInfo;
        private Object fieldValue;

        FieldEntry(FieldInfo fieldInfo, Object value) {
            this.fieldInfo = fieldInfo;
            // The entry keeps the value read when it was made, so a later change to the field made
            // some other way is not seen by getValue.
            this.fieldValue = Preconditions.checkNotNull(value);
        }

        public String fieldKey() {
            String name = fieldInfo.getName();
            // With ignoreCase, a field named userName is reported under the key username.
            return classInfo.getIgnoreCase() ? name.toLowerCase() : name;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> e = (Entry<?, ?>) o;

                // Equal when both key and value match, so an entry compares equal to another map's
                // entry with the same pair.
                if (!(fieldKey().equals(e.getKey()) && getValue().equals(e.getValue()))) {
                    return false;
                }
            }
            return true;
        }

        public String getKey() {
            return fieldKey();
        }

        public Object getValue() {
            return fieldValue;
        }

        @Override
        public int hashCode() {
            // The key hash XOR the value hash, the formula Map.Entry uses, so hashCode agrees with
            // equals across map types.
            return fieldKey().hashCode() ^ getValue().hashCode();
        }

        public Object setValue(Object newValue) {
            Object oldValue = this.fieldValue;
            this.fieldValue = Preconditions.checkNotNull(newValue);
            // Updates both the entry's snapshot and the object's field, so the change shows in the
            // map at once.
            fieldInfo.setValue(object, newValue);
            return oldValue;
        }
    }

    final class EntryIterator implements Iterator<Map.Entry<String, Object>> {

        /**
         * nextFieldIndex is the index into names of the field last examined, and -1 means none
         * yet. isNextComputed tells whether the lookahead in nextFieldInfo and nextFieldValue is
         * current. currentFieldInfo is the field last returned, and isRemoved records that it was
         * already removed.
         */
        private int nextFieldIndex = -1;
        private boolean isNextComputed;
        private Object nextFieldValue;
        private FieldInfo nextFieldInfo;
        private FieldInfo currentFieldInfo;
        private boolean isRemoved;

        public Map.Entry<String, Object> nextEntry() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Consumes the lookahead and clears isNextComputed, so the next hasNext call scans
            // forward from the field after this one.
            this.currentFieldInfo = nextFieldInfo;
            Object value = this.nextFieldValue;
            this.isNextComputed = false;
            this.isRemoved = false;
            this.nextFieldInfo = null;
            this.nextFieldValue = null;
            return new FieldEntry(this.currentFieldInfo, value);
        }

        public boolean hasNext() {
            // For names a, b and c where a is null and b holds x, the first call advances the
            // index to 1 and stores b as the lookahead; after next returns b, the next call scans
            // on to c.
            if (!isNextComputed) {
                isNextComputed = true;
                nextFieldValue = null;
                // Skips null fields. Once names is exhausted, nextFieldValue stays null and hasNext
                // keeps returning false.
                while (nextFieldValue == null && ++nextFieldIndex < classInfo.names.size()) {
                    nextFieldInfo = classInfo.getFieldInfo(classInfo.names.get(nextFieldIndex));
                    nextFieldValue = nextFieldInfo.getValue(object);
                }
            }
            return nextFieldValue != null;
        }

        public Map.Entry<String, Object> next() {
            return nextEntry();
        }

        public void remove() {
            // remove is allowed only after next has returned an entry, and only once for that
            // entry.
            Preconditions.checkState(this.currentFieldInfo != null && !this.isRemoved);
            this.isRemoved = true;
            // Setting the field to null is how the entry leaves the map.
            currentFieldInfo.setValue(object, null);
        }
    }
}
