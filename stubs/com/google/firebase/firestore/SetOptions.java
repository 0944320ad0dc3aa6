/* Stand-in for firebase-firestore's SetOptions (not served): merge keeps the fields a write leaves out. */
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {}

    public static SetOptions merge() {
        return MERGE;
    }
}
