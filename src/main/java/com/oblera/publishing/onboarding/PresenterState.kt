/*
 * Holds the identifiers of screens that show indicators, so that this list can be written to a
 * Parcel and restored.
 */
package com.oblera.publishing.onboarding

import android.os.Parcel
import android.os.Parcelable

data class PresenterState(val screensWithIndicators: List<String>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(screensWithIndicators)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PresenterState> =
            object : Parcelable.Creator<PresenterState> {
                override fun createFromParcel(`in`: Parcel): PresenterState {
                    // Reads back the one list that writeToParcel wrote; the non-null assertion
                    // throws if the parcel holds a null list at that point.
                    return PresenterState(`in`.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<PresenterState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
