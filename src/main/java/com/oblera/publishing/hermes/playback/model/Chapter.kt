/*
 * Carries one chapter of a media item, with its position on the timeline in milliseconds, and
 * implements Parcelable so it can travel in Android Bundles and Intents.
 */
package com.oblera.publishing.hermes.playback.model

import android.os.Parcel
import android.os.Parcelable

data class Chapter(
    val title: String,
    val description: String?,
    val timelineMs: Long,
    val articleId: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeLong(timelineMs)
        dest.writeString(articleId)
    }

    class Creator : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            // Fields are read in the same order writeToParcel wrote them, and a null title fails
            // the non-null assertion.
            return Chapter(
                title = parcel.readString()!!,
                description = parcel.readString(),
                timelineMs = parcel.readLong(),
                articleId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = Creator()
    }

}
