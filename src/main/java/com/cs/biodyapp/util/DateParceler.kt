/*
 * Parcelize converter that stores a Date as its millisecond timestamp, written and read back as
 * one long.
 */
package com.cs.biodyapp.util

import android.os.Parcel
import kotlinx.parcelize.Parceler
import java.util.Date

object DateParceler : Parceler<Date> {
    override fun create(parcel: Parcel): Date {
        return Date(parcel.readLong())
    }

    override fun Date.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
    }
}
