/*
 * Exposes a single color resource id, assigned once when the class is initialized.
 */
package app.colorids;

import com.cs.biodyapp.R;

public final class ColorIds {
    public static final int colorResId;

    static {
        colorResId = R.color.cs_couleurFondT;
    }
}
