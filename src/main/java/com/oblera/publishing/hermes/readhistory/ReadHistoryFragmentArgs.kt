/*
 * Carries the read-history screen's required Referrer argument in and out of a Bundle keyed
 * "referrer". The storage form is picked at runtime: Parcelable if Referrer implements it, else
 * Serializable, else UnsupportedOperationException. Reading throws IllegalArgumentException when
 * the key is absent or its value is null, so fromBundle never returns a null referrer.
 */
package com.oblera.publishing.hermes.readhistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class ReadHistoryFragmentArgs(
    val referrer: Referrer
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Because this check comes first, a Referrer that is both Parcelable and Serializable
        // takes the Parcelable path.
        if (Parcelable::class.java.isAssignableFrom(Referrer::class.java)) {
            result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
            result.putSerializable("referrer", this.referrer as Serializable)
        } else {
            throw UnsupportedOperationException(Referrer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadHistoryFragmentArgs {
            // Bundle contents are unparcelled lazily with the bundle's class loader, so it must
            // point at this app's loader before the get call below.
            bundle.classLoader = ReadHistoryFragmentArgs::class.java.classLoader
            val __referrer : Referrer?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
                    Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
                    __referrer = bundle.get("referrer") as Referrer?
                    if (__referrer == null) {
                        throw IllegalArgumentException("Argument \"referrer\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Referrer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return ReadHistoryFragmentArgs(__referrer)
        }
    }
}
