/*
 * Stand-in for firebase-firestore's FirebaseFirestore (not served): the members the app calls. The
 * documents are kept in memory for the life of the process, keyed by their path, and given back
 * as written (numbers as Long and Double, objects as maps of their public fields and getters).
 */
package com.google.firebase.firestore;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    final Map<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
