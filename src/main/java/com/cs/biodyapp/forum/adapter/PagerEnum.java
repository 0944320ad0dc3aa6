/*
 * Pairs each page of the sign-in pager with its title string and layout resource; by ordinal,
 * SIGN_IN comes first and SIGN_UP second.
 */
package com.cs.biodyapp.forum.adapter;

import com.cs.biodyapp.R;

public enum PagerEnum {
    SIGN_IN(R.string.sign_in, R.layout.layout_signin),
    SIGN_UP(R.string.sign_up, R.layout.layout_signup);

    private final int mTitleResId;
    private final int mLayoutResId;

    PagerEnum(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
