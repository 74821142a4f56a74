/*
 * Converts the newsfeed fragment's navigation arguments to and from a Bundle under the keys
 * "collectionKey", "referrer" and "theme". toBundle picks a put method for each field from whether
 * its type is Parcelable or Serializable. fromBundle reads the same keys back. In fromBundle,
 * collectionKey is required, and referrer and theme become null when absent. The two methods must
 * agree on key names and storage so that a round trip gives equal args.
 */
package com.oblera.publishing.hermes.newsfeed

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.oblera.publishing.hermes.tracking.model.Referrer

import java.io.Serializable

/**
 * collectionKey has no default and must be non-null; referrer and theme fall back to null.
 */
data class NewsfeedFragmentArgs(
    val collectionKey: ParcelableCollectionKey,
    val referrer: Referrer? = null,
    val theme: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // The test is on the declared class, not the instance, so the branch is fixed per type,
        // and Parcelable wins when a type implements both.
        if (Parcelable::class.java.isAssignableFrom(ParcelableCollectionKey::class.java)) {
            __outBundle.putParcelable("collectionKey", this.collectionKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableCollectionKey::class.java)) {
            __outBundle.putSerializable("collectionKey", this.collectionKey as Serializable)
        } else {
            // Thrown when the type is neither Parcelable nor Serializable, so no Bundle is
            // returned.
            throw UnsupportedOperationException(
                ParcelableCollectionKey::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Unlike collectionKey, there is no else branch here: if Referrer were neither type, the
        // key would be left out and fromBundle would yield a null referrer.
        if (Parcelable::class.java.isAssignableFrom(Referrer::class.java)) {
            __outBundle.putParcelable("referrer", this.referrer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
            __outBundle.putSerializable("referrer", this.referrer as Serializable?)
        }
        // A null theme is still written, so the key exists, and fromBundle's getString returns
        // null for it.
        __outBundle.putString("theme", this.theme)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): NewsfeedFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes.
            __bundle.classLoader = NewsfeedFragmentArgs::class.java.classLoader
            val __key: ParcelableCollectionKey
            if (__bundle.containsKey("collectionKey")) {
                if (Parcelable::class.java.isAssignableFrom(ParcelableCollectionKey::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableCollectionKey::class.java)
                ) {
                    // A key that is present but holds null is rejected here instead of producing
                    // an args object with a null non-null field.
                    __key = __bundle.get("collectionKey") as ParcelableCollectionKey? ?: throw IllegalArgumentException(
                        "Argument \"collectionKey\" is marked as non-null but was passed a null value."
                    )
                } else {
                    throw UnsupportedOperationException(
                        ParcelableCollectionKey::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A Bundle without collectionKey cannot produce args at all.
                throw IllegalArgumentException("Required argument \"collectionKey\" is missing and does not have an android:defaultValue")
            }
            var __referrer: Referrer? = null
            // With the key absent, __referrer keeps its null default.
            if (__bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
                    Serializable::class.java.isAssignableFrom(Referrer::class.java)
                ) {
                    // The nullable cast lets a stored null referrer pass through unchanged.
                    __referrer = __bundle.get("referrer") as Referrer?
                } else {
                    throw UnsupportedOperationException(
                        Referrer::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            var __theme: String? = null
            if (__bundle.containsKey("theme")) {
                __theme = __bundle.getString("theme")
            }
            return NewsfeedFragmentArgs(__key, __referrer, __theme)
        }
    }
}
