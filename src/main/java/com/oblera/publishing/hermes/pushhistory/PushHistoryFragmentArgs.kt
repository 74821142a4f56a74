/*
 * Converts the push-history screen's one required navigation argument, a Referrer, to and from a
 * Bundle under the key "referrer". Both directions check at runtime whether Referrer is Parcelable
 * or Serializable, and both throw UnsupportedOperationException when it is neither. fromBundle
 * rejects a missing key or a null value, so any instance it returns holds a non-null referrer.
 */
package com.oblera.publishing.hermes.pushhistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class PushHistoryFragmentArgs(
    val referrer: Referrer
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Referrer type that implements both interfaces is
        // written with putParcelable rather than putSerializable.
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
        fun fromBundle(bundle: Bundle): PushHistoryFragmentArgs {
            // The class loader is set before get, because the Bundle uses it to load custom
            // classes such as Referrer while unparcelling its contents.
            bundle.classLoader = PushHistoryFragmentArgs::class.java.classLoader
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
            return PushHistoryFragmentArgs(__referrer)
        }
    }
}
