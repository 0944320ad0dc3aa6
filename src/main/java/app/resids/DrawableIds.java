/*
 * Holds one drawable resource id read from the generated resources class.
 */
package app.resids;

import com.cs.biodyapp.R;

public final class DrawableIds {

    /* drawable */

    public static final int resourceId = R.drawable.item_right_selector;
}
