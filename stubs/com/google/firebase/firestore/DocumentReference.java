/*
 * Stand-in for firebase-firestore's DocumentReference (not served): writes one document, whole or
 * merged into what it holds, after turning the object into Firestore's values.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> value;
        try {
            value = (Map<String, Object>) toValue(data);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (firestore) {
            Map<String, Object> old = firestore.documents.get(path);
            if (options != null && old != null) {
                Map<String, Object> merged = new LinkedHashMap<>(old);
                // Merges top-level fields only: a nested map in the write replaces the stored one
                // whole, whereas Firestore's merge keeps nested fields the write leaves out.
                merged.putAll(value);
                value = merged;
            }
            firestore.documents.put(path, value);
        }
        // Returns a task already complete; Firebase's completes only once the write is
        // acknowledged.
        return Tasks.forResult(null);
    }

    /** Firestore's values: whole numbers as Long, decimals as Double, beans and maps as maps. */
    static Object toValue(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            return m;
        }
        if (o instanceof Iterable) {
            List<Object> l = new ArrayList<>();
            for (Object item : (Iterable<?>) o) l.add(toValue(item));
            return l;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        try {
            for (Field f : o.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) m.put(f.getName(), toValue(f.get(o)));
            }
            for (Method g : o.getClass().getMethods()) {
                String n = g.getName();
                int skip = n.startsWith("get") ? 3 : n.startsWith("is") && g.getReturnType() == boolean.class ? 2 : 0;
                if (skip == 0 || n.length() == skip || g.getParameterCount() > 0 || Modifier.isStatic(g.getModifiers())
                        || g.getDeclaringClass() == Object.class) continue;
                m.put(Character.toLowerCase(n.charAt(skip)) + n.substring(skip + 1), toValue(g.invoke(o)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + o.getClass().getName(), e);
        }
        return m;
    }
}
