/*
 * Holds the two navigation arguments of the login wall dialog and converts them to and from a
 * Bundle keyed "rationaleTextRes" and "referrer". toBundle stores the referrer as Parcelable or
 * Serializable, checking Parcelable first. fromBundle requires both keys and a non-null referrer,
 * and throws IllegalArgumentException otherwise.
 */
package com.oblera.publishing.hermes.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class LoginWallDialogArgs(val rationaleTextRes: Int, val referrer: Referrer) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("rationaleTextRes", this.rationaleTextRes)
        // The check is on the declared Referrer class, so every subtype goes through the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(Referrer::class.java)) {
            __result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
            __result.putSerializable("referrer", this.referrer as Serializable)
        } else {
            throw UnsupportedOperationException(Referrer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginWallDialogArgs {
            // Setting the class loader lets the bundle read back app classes such as Referrer
            // subtypes.
            bundle.classLoader = LoginWallDialogArgs::class.java.classLoader
            val __rationaleTextRes: Int
            if (bundle.containsKey("rationaleTextRes")) {
                // Any int is accepted here, including 0, which LoginWallDialog rejects later.
                __rationaleTextRes = bundle.getInt("rationaleTextRes")
            } else {
                throw IllegalArgumentException("Required argument \"rationaleTextRes\" is missing and does not have an android:defaultValue")
            }
            val __referrer: Referrer?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
                    Serializable::class.java.isAssignableFrom(Referrer::class.java)
                ) {
                    // bundle.get reads either form written by toBundle. The nullable cast lets a
                    // stored null reach the check below instead of failing here.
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
            // After the checks above, __referrer is smart-cast to non-null.
            return LoginWallDialogArgs(__rationaleTextRes, __referrer)
        }
    }
}
