// Stand-in for the sign-in SDK (not rebuilt; see README): a failed login, as the login screen returns it.
package com.oblera.account.model.error

import android.os.Parcel
import android.os.Parcelable

data class ClientError(val errorType: ErrorType, override val message: String?) : Exception(message), Parcelable {
    enum class ErrorType { NETWORK_ERROR, CONNECTION_TIMED_OUT, SESSION_NOT_FOUND, TOO_MANY_REQUESTS, UNKNOWN_ERROR }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorType.name)
        dest.writeString(message)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClientError> {
        override fun createFromParcel(source: Parcel) =
            ClientError(ErrorType.valueOf(source.readString()!!), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<ClientError>(size)
    }
}
