/*
 * Shared content holding a list of photos, restored only from a Parcel. The base class fields come
 * first and the photo list follows, in the same order on write and on read.
 */
package com.facebook.share.model

import android.os.Parcel
import android.os.Parcelable

class ShareListContent : ShareContent<ShareListContent, Any> {
    val photos: List<SharePhoto>


    internal constructor(parcel: Parcel) : super(parcel) {
        photos = SharePhoto.Builder.readPhotoListFrom(parcel).toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The superclass must write first because the parcel constructor calls super(parcel)
        // before reading the photos.
        super.writeToParcel(out, flags)
        SharePhoto.Builder.writePhotoListTo(out, flags, this.photos)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareListContent> = object : Parcelable.Creator<ShareListContent> {
            override fun createFromParcel(parcel: Parcel): ShareListContent {
                return ShareListContent(parcel)
            }

            override fun newArray(size: Int): Array<ShareListContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
