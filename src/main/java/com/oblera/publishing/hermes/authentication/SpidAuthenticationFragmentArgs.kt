/*
 * Converts the single required navigation argument, referrer, to and from a Bundle under the key
 * "referrer". toBundle stores it as Parcelable or as Serializable, depending on which interface
 * the Referrer class implements. fromBundle reads it back and throws IllegalArgumentException when
 * the key is absent or holds null.
 */
package com.oblera.publishing.hermes.authentication

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class SpidAuthenticationFragmentArgs(
    val referrer: Referrer
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Referrer class, not the instance, and Parcelable is tried
        // before Serializable.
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
        fun fromBundle(bundle: Bundle): SpidAuthenticationFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = SpidAuthenticationFragmentArgs::class.java.classLoader
            val __referrer : Referrer?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
                    // The cast is to a nullable type, so a stored null passes here and is rejected
                    // by the check below.
                    __referrer = bundle.get("referrer") as Referrer?
                } else {
                    throw UnsupportedOperationException(Referrer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__referrer == null) {
                    throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
            }
            return SpidAuthenticationFragmentArgs(__referrer)
        }
    }
}
