/*
 * Enum of four seasons, WINTER through FALL; declaration order fixes their ordinals.
 */
package com.cs.biodyapp.util;

public enum Season {
    WINTER,
    SPRING,
    SUMMER,
    FALL;
}
