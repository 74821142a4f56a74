/*
 * Holds the one required referrer argument for the settings screen and moves it to and from a
 * Bundle under the key "referrer". Whether it is stored as Parcelable or Serializable depends on
 * Referrer's class. fromBundle throws when the key is missing, holds null or has an unsupported
 * type.
 */
package com.oblera.publishing.hermes.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class SettingsFragmentArgs(
  val referrer: Referrer
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on Referrer's class rather than the runtime value, so every instance takes the
    // same branch.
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
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // Uses this class's loader so that a Parcelable referrer can be unmarshalled from the
      // bundle.
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __referrer : Referrer?
      if (bundle.containsKey("referrer")) {
        if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
            Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
          __referrer = bundle.get("referrer") as Referrer?
        } else {
          throw UnsupportedOperationException(Referrer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so the result
        // never holds null.
        if (__referrer == null) {
          throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
      }
      return SettingsFragmentArgs(__referrer)
    }
  }
}
