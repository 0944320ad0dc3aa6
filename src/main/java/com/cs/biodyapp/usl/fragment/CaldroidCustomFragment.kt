/*
 * Supplies the Caldroid calendar with a MoonCalendarGridAdapter for each month it builds, passing
 * the fragment's Caldroid data, extra data and the injected HemisphereSettings.
 */
package com.cs.biodyapp.usl.fragment

import app.calendar2.HemisphereSettings
import com.roomorama.caldroid.CaldroidGridAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment to use Caldroid library with a custom dates grid adapter.
 */
@AndroidEntryPoint
class CaldroidCustomFragment: HiltCaldroidFragment() {

    /**
     * Filled by Hilt injection and handed to every grid adapter this fragment creates.
     */
    @Inject
    lateinit var monthModelManager: HemisphereSettings

    override fun getNewDatesGridAdapter(month: Int, year: Int): CaldroidGridAdapter {
        return MoonCalendarGridAdapter(
            activity,
            month,
            year,
            getCaldroidData(),
            extraData,
            monthModelManager
        )
    }
}
