/*
 * Enumerates eight moon phases plus NONE, each holding string and drawable resource ids for
 * display. fromId turns a numeric phase index into a constant, and the getters then supply the
 * label and icon.
 */
package com.cs.biodyapp.bll.moon;

import com.cs.biodyapp.R;

public enum MoonSymbol
{
    NEW(R.string.new_moon, R.drawable.lune0),
    WAXING_CRESCENT(R.string.waxing_crescent, R.drawable.lune4_left),
    FIRST_QUARTER(R.string.first_quarter, R.drawable.lune7_left),
    WAXING_GIBBOUS(R.string.waxing_gibbous, R.drawable.lune11_left),
    FULL(R.string.full_moon, R.drawable.lune14),
    WANING_GIBBOUS(R.string.waning_gibbous, R.drawable.lune11),
    LAST_QUARTER(R.string.third_quarter, R.drawable.lune7),
    WANING_CRESCENT(R.string.waning_crescent, R.drawable.lune4),
    NONE(R.string.moon, R.drawable.ic_none);

    /**
     * No numeric id is stored, so the switch in fromId is the only link between phase numbers and
     * constants, and it must be kept in step if constants are added or reordered.
     */
    private final int m_symbolNameId;
    private final int m_symbolIconId;

    MoonSymbol(int nameId, int iconId)
    {
        m_symbolNameId = nameId;
        m_symbolIconId = iconId;
    }

    /**
     * Maps 0 to 7 onto the phases in declaration order; for example, 4 gives FULL and 7 gives
     * WANING_CRESCENT. NONE is never returned. Any other id, such as 8 or -1, throws a
     * RuntimeException, so callers must pass an index already in range.
     */
    public static MoonSymbol fromId(int id)
    {
        switch (id){
            case  0:
                return MoonSymbol.NEW;
            case  1:
                return MoonSymbol.WAXING_CRESCENT;
            case  2:
                return MoonSymbol.FIRST_QUARTER;
            case  3:
                return MoonSymbol.WAXING_GIBBOUS;
            case  4:
                return MoonSymbol.FULL;
            case  5:
                return MoonSymbol.WANING_GIBBOUS;
            case  6:
                return MoonSymbol.LAST_QUARTER;
            case  7:
                return MoonSymbol.WANING_CRESCENT;
            default:
                throw new RuntimeException("unknown moon symbol id:" + id);
        }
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
