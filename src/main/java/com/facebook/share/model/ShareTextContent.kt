/*
 * Text share content that only round-trips through a Parcel: the base class handles its own
 * fields, then one nullable text string follows.
 */
package com.facebook.share.model

import android.os.Parcel
import android.os.Parcelable

class ShareTextContent : ShareContent<ShareTextContent, Any> {
    val text: String?

    internal constructor(source: Parcel) : super(source) {
        text = source.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Must remain the last write to match the constructor's final readString.
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareTextContent> = object : Parcelable.Creator<ShareTextContent> {
            override fun createFromParcel(source: Parcel): ShareTextContent {
                return ShareTextContent(source)
            }

            override fun newArray(size: Int): Array<ShareTextContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
