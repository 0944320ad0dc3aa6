/*
 * Enum of four constants, DATIV, AKKUSATIV, GENETIV and NOMINATIV; declaration order fixes their
 * ordinals.
 */
package com.cs.biodyapp.util;

public enum Case {
    DATIV,
    AKKUSATIV,
    GENETIV,
    NOMINATIV;
}
