// Stand-in for Firebase's DataSnapshot (not served here): a copy-free view of one node of the
// in-memory tree. An object is kept as a map of its public fields, and read back into a class by
// filling that class's public fields by name.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return toClass(value, valueType);
    }

    static Object toTree(Object object) {
        if (object == null || object instanceof String || object instanceof Number || object instanceof Boolean || object instanceof Map) {
            return object;
        }
        Map<String, Object> fields = new TreeMap<>();
        try {
            for (Field field : object.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.put(field.getName(), toTree(field.get(object)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    static <T> T toClass(Object value, Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof Map)) {
            // A value that can't be converted throws IllegalStateException in this stub; the
            // Firebase client throws its DatabaseException instead.
            throw new IllegalStateException("Can't convert " + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // Only public fields are filled here, while the Firebase client also uses public
            // setters.
            for (Field field : valueType.getFields()) {
                Object fieldValue = ((Map<?, ?>) value).get(field.getName());
                if (fieldValue == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (fieldValue instanceof Number && field.getType() == long.class) {
                    field.setLong(object, ((Number) fieldValue).longValue());
                } else {
                    field.set(object, fieldValue);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
