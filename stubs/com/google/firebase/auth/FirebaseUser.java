/*
 * Stand-in for firebase-auth's FirebaseUser (not served): a uid stable for one sign-in identity and
 * the display name, when known.
 */
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String displayName;

    FirebaseUser(String identity, String displayName) {
        this.uid = UUID.nameUUIDFromBytes(identity.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }
}
