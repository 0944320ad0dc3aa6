package com.cs.biodyapp.forum.bean;

/**
 * Represents user's status and origin in a Comment
 * ADMIN: app team
 * THEIRS: Community
 * MINE: Current user
 */
public enum UserStatus {
    /**
     * Renaming a constant changes its name(), so any text form of it changes too.
     */
    ADMIN, THEIRS, MINE
}
