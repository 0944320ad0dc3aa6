/*
 * Three user status constants; declaration order fixes the ordinals ADMIN=0, THEIRS=1, MINE=2.
 */
package com.cs.biodyapp.model.forum;

public enum UserStatus {
    ADMIN,
    THEIRS,
    MINE
}
