/*
 * Two UI paywall kinds that are parcelled by constant name and rebuilt with valueOf.
 */
package com.oblera.publishing.hermes.paywall.model

import android.os.Parcel
import android.os.Parcelable

enum class PaywallTypeUi : Parcelable {
    SUBSCRIPTION,
    LOGIN,
    ;

    override fun describeContents(): Int =
        0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<PaywallTypeUi> {
        /**
         * Throws on a null string or an unknown name, so renaming a constant breaks parcels
         * written earlier.
         */
        override fun createFromParcel(parcel: Parcel): PaywallTypeUi =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaywallTypeUi?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaywallTypeUi> =
            Creator()
    }
}
