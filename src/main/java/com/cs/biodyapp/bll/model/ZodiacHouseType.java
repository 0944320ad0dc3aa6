/*
 * Lists the twelve zodiac houses plus NONE. Each constant pairs a numeric id with Android string
 * and drawable resource ids for its name and symbol, and FarmingDayType.fromZodiacHouse groups
 * these constants into farming day kinds.
 */
package com.cs.biodyapp.bll.model;

import com.cs.biodyapp.R;

public enum ZodiacHouseType
{
    ARIES(0, R.string.aries, R.drawable.aries),
    TAURUS(1, R.string.taurus, R.drawable.taurus),
    GEMINI(2, R.string.gemini, R.drawable.gemini),
    CANCER(3, R.string.cancer, R.drawable.cancer),
    LEO(4, R.string.leo, R.drawable.leo),
    VIRGO(5, R.string.virgo, R.drawable.virgo),
    LIBRA(6, R.string.libra, R.drawable.libra),
    SCORPIO(7, R.string.scorpio, R.drawable.scorpio),
    SAGITTARIUS(8, R.string.sagittarius, R.drawable.sagittarius),
    CAPRICORN(9, R.string.capricorn, R.drawable.capricorn),
    AQUARIUS(10, R.string.aquarius, R.drawable.aquarius),
    PISCES(11, R.string.pisces, R.drawable.pisces),
    NONE(-1, R.string.none, R.drawable.ic_none);

    /**
     * Ids run from 0 to 11 in declaration order and match ordinal(). NONE takes -1 rather than its
     * ordinal of 12, so it stays outside the range of real houses.
     */
    private final int m_id;
    private final int m_symbolNameId;
    private final int m_symbolIconId;

    ZodiacHouseType(int id, int nameId, int iconId)
    {
        m_id = id;
        m_symbolNameId = nameId;
        m_symbolIconId = iconId;
    }

    public int getId()
    {
        return m_id;
    }

    public int getSymbolIconId()
    {
        return m_symbolIconId;
    }

    public int getSymbolNameId()
    {
        return m_symbolNameId;
    }
}
