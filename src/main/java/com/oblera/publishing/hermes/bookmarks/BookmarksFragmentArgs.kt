/*
 * Carries the single required navigation argument, a Referrer, to and from a Bundle under the key
 * "referrer". toBundle stores it as Parcelable or as Serializable, depending on which interface
 * Referrer's class implements. fromBundle reads it back and throws when the key is missing or
 * holds null.
 */
package com.oblera.publishing.hermes.bookmarks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable

data class BookmarksFragmentArgs(
  val referrer: Referrer
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, so when Referrer implements both interfaces the
    // Parcelable branch wins.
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
    fun fromBundle(bundle: Bundle): BookmarksFragmentArgs {
      // This is set before reading so the bundle can find Referrer's class when it unparcels the
      // value.
      bundle.classLoader = BookmarksFragmentArgs::class.java.classLoader
      val __referrer : Referrer?
      if (bundle.containsKey("referrer")) {
        if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
            Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
          __referrer = bundle.get("referrer") as Referrer?
        } else {
          throw UnsupportedOperationException(Referrer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null still fails, because the property is non-null.
        if (__referrer == null) {
          throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was " +
              "passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
      }
      return BookmarksFragmentArgs(__referrer)
    }
  }
}
