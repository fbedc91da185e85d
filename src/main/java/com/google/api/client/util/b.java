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
final class b extends AbstractMap<String, Object> {

    final Object a;
    final ClassInfo b;

    b(Object object, boolean ignoreCase) {
        a = object;
        b = ClassInfo.of(object.getClass(), ignoreCase);
        // Enum classes are rejected, so every key names an ordinary field of the wrapped object.
        Preconditions.checkArgument(!b.isEnum());
    }

    public c a() {
        return new c();
    }

    /**
     * Sets the named field value.
     *
     * @param name  field name
     * @param value field value
     */
    public Object a(String name, Object value) {
        FieldInfo fieldInfo = b.getFieldInfo(name);
        Preconditions.checkNotNull(fieldInfo, "no field of key " + name);
        Object oldValue = fieldInfo.getValue(a);
        // Null values are refused, because a field holding null is treated as an absent key. put
        // can never store an entry that then reads as missing.
        fieldInfo.setValue(a, Preconditions.checkNotNull(value));
        return oldValue;
    }

    @Override
    public boolean containsKey(Object key) {
        // A field that exists but holds null counts as absent. This matches the entry set, which
        // skips null fields.
        return get(key) != null;
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return a();
    }

    /**
     * {@inheritDoc}
     *
     * @param key field name
     */
    @Override
    public Object get(Object key) {
        // Non-string keys and unknown field names both yield null rather than throwing.
        if (key instanceof String) {
            // look up field info for key
            FieldInfo fieldInfo = b.getFieldInfo((String) key);
            // if field info is not null
            if (fieldInfo != null) {
                // return found
                return fieldInfo.getValue(a);
            }
        }
        return null;
    }

    @Override
    public Object put(String key, Object value) {
        return a(key, value);
    }

    final class c extends AbstractSet<Entry<String, Object>> {

        public b_2 a() {
            return new b_2();
        }

        @Override
        public void clear() {
            // Clearing nulls every field instead of removing anything. Afterwards size is 0 and
            // isEmpty is true.
            for (String name : b.this.b.names) {
                b.this.b.getFieldInfo(name).setValue(b.this.a, null);
            }
        }

        @Override
        public boolean isEmpty() {
            for (String name : b.this.b.names) {
                FieldInfo fieldInfo = b.this.b.getFieldInfo(name);
                if (fieldInfo.getValue(b.this.a) != null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Iterator<Entry<String, Object>> iterator() {
            return a();
        }

        @Override
        public int size() {
            // Recounted on every call from the live object, so the result follows later changes to
            // its fields.
            int result = 0;
            for (String name : b.this.b.names) {
                FieldInfo fieldInfo = b.this.b.getFieldInfo(name);
                if (fieldInfo.getValue(b.this.a) != null) {
                    result++;
                }
            }
            return result;
        }
    }

    final class a implements Map.Entry<String, Object> {

        private final FieldInfo c;
        private Object b;

        a(FieldInfo fieldInfo, Object value) {
            this.c = fieldInfo;
            this.b = Preconditions.checkNotNull(value);
        }

        public String a() {
            String name = c.getName();
            // With case-insensitive lookup the key is reported in lower case. For example, a field
            // "UserName" is returned as "username".
            return b.this.b.getIgnoreCase() ? name.toLowerCase() : name;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> e = (Entry<?, ?>) o;

                // Follows the Map.Entry contract on key and value. The value is never null here,
                // so getValue().equals cannot throw.
                if (!(a().equals(e.getKey()) && getValue().equals(e.getValue()))) {
                    return false;
                }
            }
            return true;
        }

        public String getKey() {
            return a();
        }

        public Object getValue() {
            return b;
        }

        @Override
        public int hashCode() {
            return a().hashCode() ^ getValue().hashCode();
        }

        public Object setValue(Object newValue) {
            Object oldValue = this.b;
            // Updates both the cached value and the underlying field. Null is refused, so the
            // entry cannot hold a value the map would treat as absent.
            this.b = Preconditions.checkNotNull(newValue);
            c.setValue(b.this.a, newValue);
            return oldValue;
        }
    }

    final class b_2 implements Iterator<Map.Entry<String, Object>> {

        /**
         * b is the index into names of the field last examined, and -1 means none yet. f tells
         * whether the lookahead in c and d is current. g is the field last returned, and e records
         * that it was already removed.
         */
        private int b = -1;
        private boolean f;
        private Object d;
        private FieldInfo c;
        private FieldInfo g;
        private boolean e;

        public Map.Entry<String, Object> a() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Consumes the lookahead and clears f, so the next hasNext call scans forward from the
            // field after this one.
            this.g = c;
            Object value = this.d;
            this.f = false;
            this.e = false;
            this.c = null;
            this.d = null;
            return new a(this.g, value);
        }

        public boolean hasNext() {
            if (!f) {
                f = true;
                d = null;
                // Skips null fields. Once names is exhausted, d stays null and hasNext keeps
                // returning false.
                while (d == null && ++b < b.this.b.names.size()) {
                    c = b.this.b.getFieldInfo(b.this.b.names.get(b));
                    d = c.getValue(b.this.a);
                }
            }
            return d != null;
        }

        public Map.Entry<String, Object> next() {
            return a();
        }

        public void remove() {
            // remove needs a prior next and works once per returned entry. It nulls the field,
            // which hides that key from the map.
            Preconditions.checkState(this.g != null && !this.e);
            this.e = true;
            g.setValue(b.this.a, null);
        }
    }
}
