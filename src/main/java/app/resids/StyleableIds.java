/*
 * Pairs five integer arrays with index constants, where each constant is the position of one
 * element in the array it is named after, so attrsThirdIndex2 reads attrsThird[2]. The arrays and
 * their indexes must change together, because inserting or reordering an element shifts every
 * later index.
 */
package app.resids;

public final class StyleableIds {

    /* Indexes into attrsFirst */
    public static final int attrsFirstIndex0 = 0;
    public static final int attrsFirstIndex1 = 1;
    public static final int attrsFirstIndex2 = 2;
    public static final int attrsFirstIndex3 = 3;
    public static final int attrsFirstIndex4 = 4;
    public static final int attrsFirstIndex5 = 5;

    /* Indexes into attrsSecond */
    public static final int attrsSecondIndex0 = 0;
    public static final int attrsSecondIndex1 = 1;

    /* Indexes into attrsThird */
    public static final int attrsThirdIndex0 = 0;
    public static final int attrsThirdIndex1 = 1;
    public static final int attrsThirdIndex2 = 2;
    public static final int attrsThirdIndex3 = 3;

    /* Indexes into attrsFourth */
    public static final int attrsFourthIndex0 = 0;
    public static final int attrsFourthIndex1 = 1;
    public static final int attrsFourthIndex2 = 2;
    public static final int attrsFourthIndex3 = 3;
    public static final int attrsFourthIndex4 = 4;
    public static final int attrsFourthIndex5 = 5;

    /* Index into attrsFifth */
    public static final int attrsFifthIndex0 = 0;

    /**
     * attrsFourth holds the same six values in the same order, so the two index sets currently
     * point at equal entries; changing only one array breaks that match.
     */
    public static final int[] attrsFirst = new int[]{
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * The second value, 16843161, is also attrsThird[0] and the only entry of attrsFifth.
     */
    public static final int[] attrsSecond = new int[]{
        16842960,
        16843161
    };

    public static final int[] attrsThird = new int[]{
        16843161,
        16843849,
        16843850,
        16843851
    };

    public static final int[] attrsFourth = new int[]{
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    public static final int[] attrsFifth = new int[]{
        16843161
    };
}
