/*
 * Maps each zodiac house onto one of four farming day kinds, or NONE. Each kind carries its own
 * numeric id and Android resource ids for a label, an icon and a color. Callers get a value from
 * fromZodiacHouse and read the getters to display it.
 */
package com.cs.biodyapp.bll.model;

import androidx.annotation.NonNull;

import com.cs.biodyapp.R;

public enum FarmingDayType
{
    FRUITS_DAY(0, R.string.fruits_day, R.drawable.ic_banana, R.color.fruit),
    ROOTS_DAY(1, R.string.roots_day, R.drawable.ic_carrot, R.color.root),
    FLOWERS_DAY(2, R.string.flowers_day, R.drawable.ic_flower, R.color.flower),
    LEAVES_DAY(3, R.string.leaves_day, R.drawable.ic_leaf, R.color.leaf),
    NONE(4, R.string.none, R.drawable.ic_none, R.color.almost_white);

    /**
     * The explicit ids 0 to 4 follow declaration order, so they now equal ordinal(). Reordering
     * the constants would change ordinal() but leave these ids as they are.
     */
    private final int m_id;
    private final int m_symbolNameId;
    private final int m_symbolIconId;
    /**
     * Holds a color resource id, not a resolved ARGB value, so a Context is needed to turn it into
     * a color.
     */
    private final int color;

    FarmingDayType(int id, int nameId, int iconId, int color)
    {
        m_id = id;
        m_symbolNameId = nameId;
        m_symbolIconId = iconId;
        this.color = color;
    }

    /**
     * Map zodiac house to farming type.
     */
    @NonNull public static FarmingDayType fromZodiacHouse(@NonNull ZodiacHouseType type)
    {
        // The houses fall into four groups of three, spaced four ids apart. For example, LEO (id
        // 4) shares FRUITS_DAY with ARIES (0) and SAGITTARIUS (8). ZodiacHouseType.NONE reaches
        // the default branch and yields NONE, so the result is never null.
        switch (type) {
            case ARIES:
            case LEO:
            case SAGITTARIUS:
                return FRUITS_DAY;
            case TAURUS:
            case VIRGO:
            case CAPRICORN:
                return ROOTS_DAY;
            case GEMINI:
            case LIBRA:
            case AQUARIUS:
                return FLOWERS_DAY;
            case CANCER:
            case SCORPIO:
            case PISCES:
                return LEAVES_DAY;
            default:
                return NONE;
        }
    }

    public int getColor() {
        return color;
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
