package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Stand-in for a Firebase Realtime Database snapshot: one child's stored fields, built back into
 * a bean through its empty constructor.
 */
public class DataSnapshot {
    private final String key;
    private final Map<String, Object> fields;

    DataSnapshot(String key, Map<String, Object> fields) {
        this.key = key;
        this.fields = fields;
    }

    /**
     * Copies stored values straight into same-named fields, without Firebase's setters or type
     * conversion; fields missing from storage keep their defaults.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && fields.containsKey(field.getName())) {
                    field.setAccessible(true);
                    field.set(bean, fields.get(field.getName()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't build " + valueType.getName() + " from " + key, e);
        }
    }
}
