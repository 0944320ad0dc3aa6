/*
 * A parcelable holder for one optional hashtag string, created either through its builder or from
 * a Parcel. The builder sets the value directly, copies it from an existing instance with
 * mergeFrom, or reads a nested parcelable with readFrom. writeToParcel and the parcel constructor
 * must stay in step: one string written, one string read.
 */
package com.facebook.share.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/** Contains the hashtag for a piece of shared content */
class ShareHashtag : ShareModel {
    val hashtag: String?

    private constructor(builder: ShareHashtagBuilder) {
        // Copies the builder's value at build time, so later builder changes don't reach this
        // instance.
        hashtag = builder.hashtag
    }

    @SuppressLint("ParcelClassLoader")
    internal constructor(parcel: Parcel) {
        hashtag = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hashtag)
    }

    /** Builder for [ShareHashtag]. */
    class ShareHashtagBuilder : ShareBuilder<ShareHashtag, ShareHashtagBuilder> {
        var hashtag: String? = null
            private set

        override fun build(): ShareHashtag {
            return ShareHashtag(this)
        }

        override fun mergeFrom(model: ShareHashtag?): ShareHashtagBuilder {
            // A null model leaves the builder unchanged, so readFrom with a null entry keeps the
            // current hashtag.
            return if (model == null) {
                this
            } else setHashtag(model.hashtag)
        }

        fun setHashtag(hashtag: String?): ShareHashtagBuilder {
            this.hashtag = hashtag
            return this
        }

        internal fun readFrom(parcel: Parcel): ShareHashtagBuilder {
            // Unlike the parcel constructor, this expects the hashtag written as a nested
            // parcelable, class name included.
            return mergeFrom(parcel.readParcelable(ShareHashtag::class.java.classLoader))
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareHashtag> = object : Parcelable.Creator<ShareHashtag> {
            override fun createFromParcel(source: Parcel): ShareHashtag {
                return ShareHashtag(source)
            }

            override fun newArray(size: Int): Array<ShareHashtag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
