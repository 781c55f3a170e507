package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a Firebase Realtime Database location: a path in an in-memory tree kept by this
 * process. A child set here is stored as its bean's fields, and child listeners get each
 * existing child in key order and then each new one, on the main thread.
 */
public class DatabaseReference {
    // parent path -> its children by key, in key order
    private static final Map<String, TreeMap<String, Map<String, Object>>> tree = new HashMap<>();
    private static final Map<String, List<ChildEventListener>> listeners = new HashMap<>();
    private static int pushCount;

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    //a new child whose key sorts after every key pushed before it
    public DatabaseReference push() {
        synchronized (tree) {
            // Unlike Firebase's 20-character push ids, keys here are a 13-digit padded time and a
            // 6-digit counter, such as -0000000000005-000001.
            return child(String.format("-%013d-%06d", System.currentTimeMillis(), ++pushCount));
        }
    }

    /**
     * Stores only the value's own non-static declared fields, not inherited ones, Maps or plain
     * values as Firebase accepts them, and nothing reaches a server. A null value throws
     * NullPointerException, whereas Firebase would remove the child.
     */
    public void setValue(Object value) {
        Map<String, Object> fields = new HashMap<>();
        try {
            for (Field field : value.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field.get(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        int cut = path.lastIndexOf('/');
        String parent = path.substring(0, cut);
        String key = path.substring(cut + 1);
        synchronized (tree) {
            TreeMap<String, Map<String, Object>> children = tree.get(parent);
            if (children == null) {
                children = new TreeMap<>();
                tree.put(parent, children);
            }
            boolean added = children.put(key, fields) == null;
            for (ChildEventListener listener : listenersOf(parent)) {
                deliver(parent, listener, key, fields, children.lowerKey(key), added);
            }
        }
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (tree) {
            listenersOf(path).add(listener);
            TreeMap<String, Map<String, Object>> children = tree.get(path);
            if (children != null) {
                for (Map.Entry<String, Map<String, Object>> child : children.entrySet()) {
                    deliver(path, listener, child.getKey(), child.getValue(), children.lowerKey(child.getKey()), true);
                }
            }
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (tree) {
            listenersOf(path).remove(listener);
        }
    }

    private static List<ChildEventListener> listenersOf(String path) {
        List<ChildEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        return list;
    }

    //on the main thread, and only while the listener is still registered
    private static void deliver(final String parent, final ChildEventListener listener, final String key,
                                final Map<String, Object> fields, final String previousKey, final boolean added) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (tree) {
                    if (!listenersOf(parent).contains(listener)) {
                        return;
                    }
                }
                DataSnapshot snapshot = new DataSnapshot(key, fields);
                // Only add and change events exist here; onChildRemoved and onChildMoved are never
                // called, unlike Firebase.
                if (added) {
                    listener.onChildAdded(snapshot, previousKey);
                } else {
                    listener.onChildChanged(snapshot, previousKey);
                }
            }
        });
    }
}
