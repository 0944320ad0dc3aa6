package com.cs.biodyapp.model.db

import android.content.Context
import android.provider.BaseColumns

object MoonHousesContract {
    /**
     * Every candidate row is earlier than epoch_now, so ordering by distance picks the latest
     * earlier row. With epochs 100, 200, 300 and epoch_now 250, the result is 200. Returns null
     * when no row is earlier.
     */
    fun findCurrentMoonHouse(context: Context?, epoch_now: Long): MoonHouseElement? {
        val db = DatabaseSingleton.getInstance().getAstroReadableDatabase(context)
        // Do a selection query now by condition
        val selection = MoonHouseEntry.COLUMN_NAME_EPOCH + " < " + epoch_now
        val projection = arrayOf(MoonHouseEntry.COLUMN_NAME_EPOCH,
                MoonHouseEntry.COLUMN_NAME_HOUSE)
        val order = "ABS(" + MoonHouseEntry.COLUMN_NAME_EPOCH +
                " - " + epoch_now.toString() + ")"
        val lim = "1"

        // How you want the results sorted in the resulting Cursor
        return db.query(
                MoonHouseEntry.TABLE_NAME,  // The table to query
                projection,  // The array of columns to return (pass null to get all)
                selection,  // The columns for the WHERE clause
                null,  // The values for the WHERE clause
                null,  // don't group the rows
                null,  // don't filter by row groups
                order,
                lim
        ).use { c ->
            if (c.moveToFirst() && c.count != 0) {
                val epoch = c.getLong(c.getColumnIndexOrThrow(
                        MoonHouseEntry.COLUMN_NAME_EPOCH))
                val house = c.getString(c.getColumnIndexOrThrow(
                        MoonHouseEntry.COLUMN_NAME_HOUSE))
                return MoonHouseElement(epoch, house)
            }
            null
        }
    }

    /* Inner class that defines the table contents */
    object MoonHouseEntry : BaseColumns {
        const val TABLE_NAME = "houses"
        const val COLUMN_NAME_EPOCH = "epoch"
        const val COLUMN_NAME_HOUSE = "house"
        const val COLUMN_NAME_ID = "id"
    }
}
