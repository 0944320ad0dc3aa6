package app.util

import android.os.Parcel
import kotlinx.parcelize.Parceler
import java.util.Date

object DateParcelizer : Parceler<Date> {
    override fun create(parcel: Parcel): Date = readDate(parcel)

    override fun Date.write(parcel: Parcel, flags: Int) = writeDate(parcel, flags)

    /**
     * Reads a Date object from the given Parcel.
     *
     * @param parcel The Parcel from which to read the Date object.
     * @return A Date object read from the Parcel.
     */
    fun readDate(parcel: Parcel): Date {
        // A date is stored as one long of milliseconds since the epoch, matching writeDate.
        val time = parcel.readLong()
        return Date(time)
    }

    /**
     * Writes this Date object to the given Parcel.
     *
     * @param parcel The Parcel to write the Date object to.
     */
    fun Date.writeDate(parcel: Parcel, flags: Int) {
        // The flags argument is not used. Only the millisecond value is written.
        parcel.writeLong(time)
    }
}
