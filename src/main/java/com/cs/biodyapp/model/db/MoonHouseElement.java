/*
 * Holds an epoch and the ZodiacSign named by type; an unknown name throws.
 */
package com.cs.biodyapp.model.db;

import astro.ZodiacSign;

public class MoonHouseElement {
    public final long epoch;
    public final ZodiacSign house;

    public MoonHouseElement(long epoch, String type) {
        this.epoch = epoch;
        this.house = ZodiacSign.valueOf(type);
    }
}
