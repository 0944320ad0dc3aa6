/*
 * A shareable video identified by an optional Uri, with its media type fixed to VIDEO. Instances
 * come either from the builder, which can copy the Uri from another video, or from a Parcel. The
 * superclass fields precede the Uri both when writing and when reading.
 */
package com.facebook.share.model

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** Describes a video to be shared on Facebook. */
class ShareVideo : ShareMedia<ShareVideo, ShareVideo.ShareVideoBuilder> {
    /**
     * Fixed for the class, so every instance reports VIDEO whatever the builder held.
     */
    override val mediaType = ShareMedia.Type.VIDEO
    val videoUri: Uri?

    private constructor(builder: ShareVideoBuilder) : super(builder) {
        // Takes the Uri the builder holds when build is called.
        videoUri = builder.videoUri
    }

    @SuppressLint("ParcelClassLoader")
    internal constructor(parcel: Parcel) : super(parcel) {
        // Uri is itself Parcelable, so it is read with its class loader to match the
        // writeParcelable below.
        videoUri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(videoUri, 0)
    }

    /** Builder for [ShareVideo]. */
    class ShareVideoBuilder : ShareMedia.Builder<ShareVideo, ShareVideoBuilder>() {
        var videoUri: Uri? = null
            private set

        override fun build(): ShareVideo {
            return ShareVideo(this)
        }

        override fun mergeFrom(model: ShareVideo?): ShareVideoBuilder {
            // A null model returns the builder untouched; otherwise the model's Uri is copied
            // through setVideoUri.
            return if (model == null) {
                this
            } else setVideoUri(model.videoUri)
        }

        fun setVideoUri(localUrl: Uri?): ShareVideoBuilder {
            videoUri = localUrl
            return this
        }

        /**
         * Expects a nested ShareVideo written with writeParcelable; a null entry leaves the
         * builder unchanged.
         */
        internal fun readFrom(parcel: Parcel): ShareVideoBuilder {
            return mergeFrom(parcel.readParcelable(ShareVideo::class.java.classLoader))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareVideo> = object : Parcelable.Creator<ShareVideo> {
            override fun createFromParcel(source: Parcel): ShareVideo {
                return ShareVideo(source)
            }

            override fun newArray(size: Int): Array<ShareVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
