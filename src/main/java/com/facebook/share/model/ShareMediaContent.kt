/*
 * Media share content restored from a Parcel: base fields first, then one media item, one photo, a
 * tag list and a place id. writeToParcel writes them back in that same order, and any change to
 * one side must be mirrored on the other.
 */
package com.facebook.share.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

class ShareMediaContent : ShareContent<ShareMediaContent, Any> {
    val media: ShareMedia<*, *>?
    val photo: SharePhoto?
    val tags: List<String>?
        get() {
            // Each read returns a fresh copy, so callers can't change the stored list.
            return if (field != null) {
                field!!.toList()
            } else null
        }
    private val placeId: String?

    @SuppressLint("ParcelClassLoader")
    internal constructor(parcel: Parcel) : super(parcel) {
        media = parcel.readParcelable(ShareMedia::class.java.classLoader)
        photo = parcel.readParcelable(SharePhoto::class.java.classLoader)
        tags = readUnmodifiableStringList(parcel)
        placeId = parcel.readString()
    }

    private fun readUnmodifiableStringList(parcel: Parcel): List<String>? {
        val list: MutableList<String> = ArrayList()
        parcel.readStringList(list)
        // Both an empty list and a null list read back as null.
        return if (list.isEmpty()) null else list.toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // writeParcelable stores the class name with each object, which lets the readParcelable
        // calls in the constructor recreate them with the given class loaders.
        out.writeParcelable(media, 0)
        out.writeParcelable(photo, 0)
        out.writeStringList(tags)
        // placeId is written last, matching the final readString in the constructor.
        out.writeString(placeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMediaContent> = object : Parcelable.Creator<ShareMediaContent> {
            override fun createFromParcel(parcel: Parcel): ShareMediaContent {
                return ShareMediaContent(parcel)
            }

            override fun newArray(size: Int): Array<ShareMediaContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
