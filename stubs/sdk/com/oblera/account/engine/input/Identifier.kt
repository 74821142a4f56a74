// Stand-in for the sign-in SDK (not rebuilt; see README): what identifies an account, an e-mail address or a
// phone number, as the account selector lists it.
package com.oblera.account.engine.input

import android.os.Parcel
import android.os.Parcelable

data class Identifier(val identifierType: IdentifierType, val identifier: String) : Parcelable {
    enum class IdentifierType { EMAIL, SMS }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifierType.name)
        dest.writeString(identifier)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Identifier> {
        override fun createFromParcel(source: Parcel) =
            Identifier(IdentifierType.valueOf(source.readString()!!), source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Identifier>(size)
    }
}
