/*
 * Feeds the tutorial pager one TutorialPageFragment per position, taking the page count from
 * TutorialFragment.PAGE_NUMBER; only the visible page is resumed.
 */
package com.cs.biodyapp.usl.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TutorialPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return TutorialFragment.PAGE_NUMBER
    }

    override fun getItem(position: Int): Fragment {
        return TutorialPageFragment.newInstance(position)
    }
}
