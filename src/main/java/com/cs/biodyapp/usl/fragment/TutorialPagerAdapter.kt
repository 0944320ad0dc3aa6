package com.cs.biodyapp.usl.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.x_2

class TutorialPagerAdapter(fm: FragmentManager) : x_2(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun f(): Int {
        return TutorialFragment.PAGE_NUMBER
    }

    /**
     * The position is 0-based. The page fragment adds 1 when it builds the asset name.
     */
    override fun v(position: Int): Fragment {
        return TutorialPageFragment.newInstance(position)
    }
}
