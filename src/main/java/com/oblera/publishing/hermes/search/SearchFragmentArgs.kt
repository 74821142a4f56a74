/*
 * Moves the search screen's one required argument, a Referrer, into and out of a Bundle under the
 * key "referrer". toBundle stores it as Parcelable or Serializable, depending on which interface
 * Referrer implements. fromBundle sets the class loader, then reads the value back. It throws
 * IllegalArgumentException when the key is missing or its value is null.
 */
package com.oblera.publishing.hermes.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class SearchFragmentArgs(
    val referrer: Referrer
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a Referrer that implements both interfaces is stored
        // as Parcelable. One that implements neither throws UnsupportedOperationException.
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
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // The loader must be set before get, so that a custom Parcelable Referrer can be
            // rebuilt from the bundle.
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val __referrer : Referrer?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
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
            return SearchFragmentArgs(__referrer)
        }
    }
}
